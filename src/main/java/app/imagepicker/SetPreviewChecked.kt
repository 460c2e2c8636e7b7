/*
 * Mutation carrying only a checked flag, with no item reference.
 */
package app.imagepicker

import app.store2.Mutation

data class SetPreviewChecked(val checked: Boolean) : Mutation
