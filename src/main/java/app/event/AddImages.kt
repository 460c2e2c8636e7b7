/*
 * Carries a list of image strings as both mutation and view action.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class AddImages(val images: List<String>) : Mutation, ViewAction
