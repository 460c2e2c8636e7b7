package d.b.d.a.p0.cube

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import app.cube.base.Piece
import app.cube.model2.Algorithm
import app.cube.model2.CenterCubeCoordinate
import app.cube.model2.CubeFace
import app.cube.model2.CubePiece
import app.cube.model2.CubeStructure
import app.cube.model2.EdgeCubeCoordinate
import app.flow.algorithm.geometry.Arrow2
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.FaceMap
import app.flow.algorithm.geometry.Point2
import app.flow.algorithm.geometry.Quad
import app.flow.bitwiseOrAll
import app.flow.dpToPx
import d.b.d.a.view.BaseArrowView

/**
 * Flat drawing of an n x n cube: each face is a grid of sticker quads (rows, then columns) that a
 * subclass lays out; initialize() turns the grids into the faces of models, one FaceMap per piece.
 * Every grid is seen the way the face looks in the usual net (up above front, left, front, right
 * and back in a row, down below front), except back, which is turned half round: its first row
 * borders down and its last row borders up.
 */
open class CubeBase(
    context: Context,
    model: CubeStructure,
    arrows: List<Any?>,
    val algorithms: List<Algorithm?>
) : BaseArrowView<CubeStructure>(context, model, arrows.filterIsInstance<Arrow2>()) {

    var topRect: List<List<Quad?>>? = null
        @JvmName("assignTopRect") set
    var leftRect: List<List<Quad?>>? = null
        @JvmName("assignLeftRect") set
    var frontRect: List<List<Quad?>>? = null
        @JvmName("assignFrontRect") set
    var rightRect: List<List<Quad?>>? = null
        @JvmName("assignRightRect") set
    var backRect: List<List<Quad?>>? = null
        @JvmName("assignBackRect") set
    var downRect: List<List<Quad?>>? = null
        @JvmName("assignDownRect") set

    fun setTopRect(rects: List<List<Quad?>>?) { topRect = rects }
    fun setLeftRect(rects: List<List<Quad?>>?) { leftRect = rects }
    fun setFrontRect(rects: List<List<Quad?>>?) { frontRect = rects }
    fun setRightRect(rects: List<List<Quad?>>?) { rightRect = rects }
    fun setBackRect(rects: List<List<Quad?>>?) { backRect = rects }
    fun setDownRect(rects: List<List<Quad?>>?) { downRect = rects }

    /**
     * Paint for the face letters some subclasses draw.
     */
    @get:JvmName("labelPaint")
    val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        textSize = dpToPx(12).toFloat()
    }

    fun getTextPaint(): Paint = textPaint

    /**
     * The faces that show on top, in front and below once the view's algorithms have turned the
     * cube: each algorithm turns a face about its axis by its count.
     */
    @get:JvmName("upSurfaceFace")
    val upSurface: CubeFace get() = turned(CubeFace.Up)
    @get:JvmName("frontSurfaceFace")
    val frontSurface: CubeFace get() = turned(CubeFace.Front)
    @get:JvmName("downSurfaceFace")
    val downSurface: CubeFace get() = turned(CubeFace.Down)

    fun getUpSurface(): CubeFace = upSurface
    fun getFrontSurface(): CubeFace = frontSurface
    fun getDownSurface(): CubeFace = downSurface

    private fun turned(face: CubeFace): CubeFace =
        algorithms.filterNotNull().fold(face) { f, algorithm -> f.apply(algorithm) as CubeFace }

    /**
     * The parallelogram with corners [topLeft], [topRight], [bottomLeft] and [bottomRight] cut into
     * a size x size grid of quads, each given corners in the same order.
     */
    fun quad(topLeft: Point2, topRight: Point2, bottomLeft: Point2, bottomRight: Point2): List<List<Quad?>> {
        val size = model.size
        fun at(row: Int, column: Int): Point2 {
            val r = row.toFloat() / size
            val c = column.toFloat() / size
            val left = Point2(topLeft.x + (bottomLeft.x - topLeft.x) * r, topLeft.y + (bottomLeft.y - topLeft.y) * r)
            val right = Point2(topRight.x + (bottomRight.x - topRight.x) * r, topRight.y + (bottomRight.y - topRight.y) * r)
            return Point2(left.x + (right.x - left.x) * c, left.y + (right.y - left.y) * c)
        }
        return (0 until size).map { row ->
            (0 until size).map { column ->
                Quad(at(row, column), at(row, column + 1), at(row + 1, column), at(row + 1, column + 1))
            }
        }
    }

    /**
     * Rebuilds models from the face grids: every sticker of every piece gets the quad of its cell,
     * filled with the piece's colour on that face. Cells with no quad are left out.
     */
    fun initialize() {
        models.clear()
        val faces = HashMap<CubePiece<*>, MutableMap<Piece, Face2>>()
        val size = model.size
        listOf(
            Triple(CubeFace.Up, topRect, listOf(CubeFace.Left to true, CubeFace.Back to true, CubeFace.Right to true, CubeFace.Front to true)),
            Triple(CubeFace.Down, downRect, listOf(CubeFace.Left to true, CubeFace.Front to true, CubeFace.Right to true, CubeFace.Back to true)),
            Triple(CubeFace.Left, leftRect, listOf(CubeFace.Back to true, CubeFace.Up to true, CubeFace.Front to true, CubeFace.Down to false)),
            Triple(CubeFace.Right, rightRect, listOf(CubeFace.Front to true, CubeFace.Up to false, CubeFace.Back to true, CubeFace.Down to true)),
            Triple(CubeFace.Front, frontRect, listOf(CubeFace.Left to true, CubeFace.Up to true, CubeFace.Right to true, CubeFace.Down to true)),
            Triple(CubeFace.Back, backRect, listOf(CubeFace.Right to true, CubeFace.Up to false, CubeFace.Left to true, CubeFace.Down to false))
        ).forEach { (face, rects, neighbours) ->
            if (rects == null) return@forEach
            model.childModels.values.filter { it.overlaps(face) }.forEach { piece ->
                val netIndex = cellOf(piece, face, neighbours, size) ?: return@forEach
                // The back grid is turned half round against the net
                val index = if (face == CubeFace.Back) size * size - 1 - netIndex else netIndex
                val quad = rects.getOrNull(index / size)?.getOrNull(index % size) ?: return@forEach
                val p = quad.points()
                faces.getOrPut(piece) { mutableMapOf() }[face] =
                    Face2(listOf(p[0], p[1], p[3], p[2]), piece.colors[face]?.resolveColor(), true)
            }
        }
        faces.forEach { (piece, map) -> models[piece] = FaceMap(map) }
    }

    fun setupRects() = initialize()

    /**
     * Call after the face grids or the model's colours change.
     */
    fun notifyModelUpdate() {
        initialize()
        invalidate()
    }

    /**
     * The cell (row * size + column) of [piece]'s sticker on [face], whose left column, top row,
     * right column and bottom row border the faces of [neighbours] in that order; the flag of the
     * top and bottom neighbours tells whether edge numbers run left to right. The layout is the
     * one CubeStructure.stickersOn uses.
     */
    private fun cellOf(piece: CubePiece<*>, face: CubeFace, neighbours: List<Pair<CubeFace, Boolean>>, size: Int): Int? =
        when (piece.mask()) {
            bitwiseOrAll(face, neighbours[0].first, neighbours[1].first) -> 0
            bitwiseOrAll(face, neighbours[1].first, neighbours[2].first) -> size - 1
            bitwiseOrAll(face, neighbours[2].first, neighbours[3].first) -> size * size - 1
            bitwiseOrAll(face, neighbours[3].first, neighbours[0].first) -> size * size - size
            bitwiseOrAll(face, neighbours[0].first) -> (piece.coordinate as EdgeCubeCoordinate).index * size + size
            bitwiseOrAll(face, neighbours[1].first) -> {
                val index = (piece.coordinate as EdgeCubeCoordinate).index
                if (neighbours[1].second) index + 1 else size - index - 2
            }
            bitwiseOrAll(face, neighbours[2].first) -> ((piece.coordinate as EdgeCubeCoordinate).index + 1) * size + size - 1
            bitwiseOrAll(face, neighbours[3].first) -> {
                val index = (piece.coordinate as EdgeCubeCoordinate).index
                if (neighbours[3].second) (size - 1) * size + index + 1 else size * size - index - 2
            }
            bitwiseOrAll(face) -> ((piece.coordinate as CenterCubeCoordinate).column + 1) * size +
                (piece.coordinate as CenterCubeCoordinate).row + 1
            else -> null
        }
}

/**
 * Width of the outline drawn round each sticker.
 */
fun CubeBase.getRimWidth(): Float = rimWidth
