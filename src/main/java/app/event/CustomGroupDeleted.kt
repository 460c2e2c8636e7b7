/*
 * Carries a deleted AlgorithmGroup, usable both as a ViewAction and as a Mutation.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.AlgorithmGroup

data class CustomGroupDeleted(val group: AlgorithmGroup) : ViewAction, Mutation
