/*
 * Album selection. It is both a view action and a mutation, so as an event it passes straight to
 * reduce.
 */
package app.imagepicker

import app.store2.Mutation
import app.store2.ViewAction

data class SetIndex(val index: Int) : Mutation, ViewAction
