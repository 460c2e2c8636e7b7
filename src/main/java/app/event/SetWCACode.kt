/*
 * Carries a code String as a ViewAction and a Mutation; instances compare by value.
 */
package app.event

import app.store2.Mutation
import app.store2.ViewAction

data class SetWCACode(val code: String) : ViewAction, Mutation
