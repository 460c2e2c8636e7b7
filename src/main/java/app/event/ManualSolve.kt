/*
 * ViewAction that wraps one Solve and compares by value as a data class.
 */
package app.event

import app.store2.ViewAction
import com.milerix.app.box.Solve

data class ManualSolve(val solve: Solve) : ViewAction
