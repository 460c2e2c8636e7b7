/*
 * Both a Mutation and a ViewAction, carrying a single image string.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetImage(val image: String) : Mutation, ViewAction
