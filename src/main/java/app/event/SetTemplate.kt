/*
 * Mutation and view action wrapping a BaseRegister with any type arguments.
 */
package app.event

import app.cube.base.BaseRegister
import app.store2.Mutation
import app.store2.ViewAction

data class SetTemplate(val model: BaseRegister<*, *>) : Mutation, ViewAction
