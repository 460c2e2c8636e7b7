package app.base.algorithm.core

import app.cube.base.ThemeColor

/**
 * The colours the 3D square-1 middle pieces fall back on.
 */
object FaceColor {
    // A sticker with no colour of its own is drawn grey, as on the other 3D pieces
    val Default: ThemeColor = ThemeColor.GreyTheme
}
