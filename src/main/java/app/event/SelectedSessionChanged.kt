/*
 * Mutation that carries a nullable Session, so it can also carry no session at all.
 */
package app.event

import app.store2.Mutation
import com.milerix.app.box.Session

data class SelectedSessionChanged(val session: Session?) : Mutation
