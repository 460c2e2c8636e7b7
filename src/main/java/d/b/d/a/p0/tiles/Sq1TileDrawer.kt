package d.b.d.a.p0.tiles

import android.content.Context
import app.cube.tiles.TileGridBase
import app.flow.algorithm.geometry.Arrow2
import app.flow.algorithm.geometry.Point2
import app.puzzle.core.model.svg.SvgPuzzleModel
import kotlin.math.sqrt

/**
 * The square-1 case picture of both layers side by side, the top layer on the left and the bottom
 * one on the right, laid out as the square-1 colour editor lays them out; [style] as in
 * TileGridBase.
 */
class Sq1TileDrawer(context: Context, model: SvgPuzzleModel, size: Int, arrows: List<Arrow2>, style: Int) :
    TileGridBase(context, model, arrows, style) {
    init {
        val side = size.toFloat()
        // With size 400 the layers are centred at (120, 100) and (280, 100) and reach 50 out.
        val y0 = side / 4
        val first = Point2(1.2f * y0, y0)
        val second = Point2(side - 1.2f * y0, y0)
        val long = y0 * 0.5f
        val short = long / ((sqrt(3f) + 1) / 2)
        addRim(short, long, first, second, 1.5f)
    }
}
