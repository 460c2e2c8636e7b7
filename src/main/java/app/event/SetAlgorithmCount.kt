/*
 * Carries one Int count, usable as both ViewAction and Mutation.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetAlgorithmCount(val count: Int) : ViewAction, Mutation
