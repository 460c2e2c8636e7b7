/*
 * Both a Mutation and a ViewAction, carrying a list of BriveRia tags.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.BriveRia

data class SetSolveTags(val tags: List<BriveRia>) : Mutation, ViewAction
