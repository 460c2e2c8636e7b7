/*
 * A mutation holding whether the welcome should be shown or not.
 */
package app.event

import app.store2.Mutation

data class SetShowWelcome(val show: Boolean) : Mutation
