/*
 * A view action that carries one ArrowExtra value to add.
 */
package app.event

import app.flow.algorithm.ArrowExtra
import app.store2.ViewAction

data class AddArrowExtra(val arrow: ArrowExtra) : ViewAction
