/*
 * Carries a cover String as a Mutation and a ViewAction; instances compare by value.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetCover(val cover: String) : Mutation, ViewAction
