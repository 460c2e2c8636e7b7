/*
 * Carries a Session that may be null, usable as both a Mutation and a ViewAction.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.Session

class SessionLoaded(val session: Session?) : Mutation, ViewAction
