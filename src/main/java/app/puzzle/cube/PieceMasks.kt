package app.puzzle.cube

import android.graphics.Path
import app.cube.base.Piece
import app.flow.algorithm.geometry.Point2
import app.flow.bitwiseOrAll as maskOf
import app.flow.line as lineThrough

/**
 * The mask helpers under the names the megaminx layout calls them by; each hands on to app.flow.
 */
fun <T : Piece> Array<T>.bitwiseOrAll(): Int = maskOf(*this)

fun Path.line(vararg points: Point2) = lineThrough(*points)
