/*
 * A mutation carrying the id and new name of a color template.
 */
package app.event

import app.store2.Mutation

data class ColorTemplateChanged(val id: String, val name: String) : Mutation
