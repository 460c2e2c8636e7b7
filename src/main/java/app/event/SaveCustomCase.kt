/*
 * Carries an AlgorithmCase together with its AlgorithmData list, whose entries may be null, as
 * both a ViewAction and a Mutation.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData

data class SaveCustomCase(val case: AlgorithmCase, val data: List<AlgorithmData?>) : ViewAction, Mutation
