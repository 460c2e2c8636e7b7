/*
 * Carries an AlgorithmGroup as both a view action and a mutation.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.AlgorithmGroup

data class SaveCustomGroup(val group: AlgorithmGroup) : ViewAction, Mutation
