/*
 * Mutation carrying the full Session object and compared by value.
 */
package app.event

import com.milerix.app.box.Session
import app.store2.Mutation

data class SessionChanged (val session: Session) : Mutation
