package app.puzzle.render

import app.cube.base.ThemeColor

/**
 * Identifies one cached material: the colour, the shape drawn into the texture and whether the
 * colour is used as it is (plain) or darkened.
 */
data class MaterialKey(
    val themeColor: ThemeColor,
    val shape: ShapeType,
    val isPlain: Boolean
)
