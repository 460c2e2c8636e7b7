/*
 * Holds a BeltadexModel with a shared list of four side names.
 */
package app.scramble.view

import app.model.layout.BeltadexModel

class SideNames(val cube: BeltadexModel) {
    companion object {
        val sideNames = listOf(
            "down", "left", "right", "front"
        )
    }
}
