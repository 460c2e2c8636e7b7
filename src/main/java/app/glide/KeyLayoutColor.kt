package app.glide

import app.algorithm.KeyLayout
import app.algorithm.KeySlot

/**
 * The layout's default colour slot: the "none" key, the colour of items with no finger assigned.
 */
val KeyLayout.color: KeySlot
    get() = none

/**
 * The slot's current colour (the user's pick, else its default).
 */
fun KeySlot.get(): Int = color
