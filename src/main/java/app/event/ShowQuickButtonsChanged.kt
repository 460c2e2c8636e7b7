/*
 * A Mutation carrying the new boolean for showing the quick buttons.
 */
package app.event

import app.store2.Mutation

data class ShowQuickButtonsChanged(val show: Boolean) : Mutation
