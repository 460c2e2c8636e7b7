package app.cube.tiles

import android.content.Context
import app.cube.base.Piece
import app.flow.algorithm.geometry.Arrow2
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.FaceMap
import app.flow.algorithm.geometry.Point2
import app.puzzle.core.model.svg.CornerSq1Model
import app.puzzle.core.model.svg.Sq1Surface
import app.puzzle.core.model.svg.SvgPuzzleModel
import d.b.d.a.view.BaseArrowView

/**
 * A flat square-1 whose stickers can be tapped and pointed at: [addRim] lays out the top and the
 * bottom layer, each piece's layer face and side strips as faces in models; subclasses add the
 * middle layer, placing it from [outLong] and [outShort]. A non-zero [style] draws the layers
 * without the 15 degree turn that stands them square, as SquareTileDrawer's compact layout.
 */
open class TileGridBase(context: Context, model: SvgPuzzleModel, arrows: List<Arrow2>, val style: Int) :
    BaseArrowView<SvgPuzzleModel>(context, model, arrows) {

    /**
     * The points a corner tip and an edge reach straight above the first layer's centre, set by
     * [addRim].
     */
    var outLong: Point2? = null
    var outShort: Point2? = null

    /**
     * [point] turned by [angle] degrees clockwise about [center].
     */
    fun rotateAround(point: Point2, center: Point2, angle: Int): Point2 = rotate(point, center, angle)

    /**
     * Lays out the top layer round [first] and the bottom one, seen from below, round [second].
     * Corner tips reach [long] from the centre and the ends of each piece [short]; a layer face
     * reaches 1 / [scale] of that and its side strips fill the rim outside it.
     */
    fun addRim(short: Float, long: Float, first: Point2, second: Point2, scale: Float) {
        outLong = Point2(first.x, first.y - long)
        outShort = Point2(first.x, first.y - short)
        val faceShort = short / scale
        val faceLong = long / scale
        val offset = if (style != 0) 0 else 15
        for (piece in model.corners + model.edges) {
            val place = piece.place
            val top = place.layer == SvgPuzzleModel.TOP
            val center = if (top) first else second
            val rotation = place.index + if (top) offset else -offset
            // The point at distance r from the centre, angle degrees clockwise from straight up
            val at = { r: Float, angle: Int -> rotate(Point2(center.x, center.y - r), center, angle) }
            val outlines = if (piece is CornerSq1Model) {
                listOf(
                    listOf(at(faceShort, rotation), at(faceLong, rotation + 30), at(faceShort, rotation + 60), center),
                    listOf(at(faceShort, rotation), at(short, rotation), at(long, rotation + 30), at(faceLong, rotation + 30)),
                    listOf(at(faceLong, rotation + 30), at(long, rotation + 30), at(short, rotation + 60), at(faceShort, rotation + 60))
                )
            } else {
                listOf(
                    listOf(center, at(faceShort, rotation), at(faceShort, rotation + 30)),
                    listOf(at(faceShort, rotation), at(short, rotation), at(short, rotation + 30), at(faceShort, rotation + 30))
                )
            }
            // The layer face first, then the strips in the order of the piece's stickers
            val faces = LinkedHashMap<Piece, Face2>()
            place.stickers.zip(outlines).forEach { (sticker: Sq1Surface, points) ->
                faces[sticker] = Face2(points, piece.colors[sticker]?.resolveColor(), true)
            }
            models[piece] = FaceMap(faces)
        }
    }
}
