/*
 * Data class that is both a Mutation and a ViewAction and holds a single count.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetBriveRiaCount(val count: Int) : Mutation, ViewAction
