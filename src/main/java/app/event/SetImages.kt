/*
 * Mutation carrying a list of image strings, compared by list equality.
 */
package app.event

import app.store2.Mutation

data class SetImages(val images: List<String>) : Mutation
