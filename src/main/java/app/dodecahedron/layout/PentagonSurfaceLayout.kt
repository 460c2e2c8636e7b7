/*
 * Builds the drawing for the Up face of a five-sided puzzle view. It lays out two nested pentagons
 * inside a size-by-size square, derives division points on their sides, and from them creates the
 * grid lines and one sticker outline per visible piece face. All geometry is computed once in
 * init, which fills the inherited paths list and the models map keyed by piece; faceMap turns each
 * piece's surface list and outlines into a colored FaceMap. Pieces are placed by comparing their
 * surface mask with fixed surface combinations, so a piece that matches none of them gets no entry
 * and is not drawn.
 */
package app.dodecahedron.layout

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import app.puzzle.cube.bitwiseOrAll
import app.cube.model.CubeModel
import app.cube.model.Surface
import app.cube.base.ColorMap
import app.puzzle.cube.game.shape.Arrow2
import app.puzzle.cube.game.shape.Face2
import app.puzzle.cube.game.shape.FaceMap
import app.puzzle.cube.game.shape.Point2
import d.b.d.a.view.BaseArrowView
import app.puzzle.cube.line

open class PentagonSurfaceLayout(context: Context, model: CubeModel, size: Int, arrows: List<Arrow2>) : BaseArrowView<CubeModel>(context, model, arrows) {

    init {

        // The outer pentagon fits a square inset by outerInset on every side; with size 200 and
        // inset 0.05 the rect runs from 10 to 190. Only the first five returned points are kept,
        // one per vertex, so every index below runs 0 to 4.
        val outerCoords = polygonPoints(RectF(outerInset() * size, outerInset() * size,
                (1 - outerInset()) * size, (1 - outerInset()) * size),
                5).subList(0, 5)
        // The inner pentagon uses the larger innerInset, so with size 200 its rect runs from 40 to
        // 160 and it lies inside the outer one.
        val innerCoords = polygonPoints(RectF(innerInset() * size, innerInset() * size,
                (1 - innerInset()) * size, (1 - innerInset()) * size),
                5).subList(0, 5)
        // Each point interpolates inner vertex i with the midpoint of the inner side opposite it,
        // using factor 0.7. The five results form the small pentagon that is the center sticker's
        // outline and the inner boundary of the edge stickers.
        val longEdge = listOf<Point2>(
                interpolate(innerCoords[0], interpolate(innerCoords[2], innerCoords[3], 0.5F), 0.7F),
                interpolate(innerCoords[1], interpolate(innerCoords[3], innerCoords[4], 0.5F), 0.7F),
                interpolate(innerCoords[2], interpolate(innerCoords[4], innerCoords[0], 0.5F), 0.7F),
                interpolate(innerCoords[3], interpolate(innerCoords[0], innerCoords[1], 0.5F), 0.7F),
                interpolate(innerCoords[4], interpolate(innerCoords[1], innerCoords[2], 0.5F), 0.7F))

        // Points dividing each side of the inner and outer pentagons
        val innerLongCoords: MutableList<Point2> = mutableListOf();
        // Both innerLongCoords and outerLongCoords lie on the inner pentagon's sides, interpolated
        // between vertex i and vertex i+1 with factors 0.6 and 0.4, so each inner side gets two
        // division points. The modulo makes side 4 wrap back to vertex 0.
        innerCoords.forEachIndexed { index: Int, _: Point2 ->
            innerLongCoords.add(interpolate(innerCoords[index], innerCoords[(index + 1) % 5], 0.6F))
        }
        val outerLongCoords: MutableList<Point2> = mutableListOf();
        innerCoords.forEachIndexed { index: Int, _: Point2 ->
            outerLongCoords.add(interpolate(innerCoords[index], innerCoords[(index + 1) % 5], 0.4F))
        }
        // These two lists instead divide the outer pentagon's sides with factors 0.667 and 0.333,
        // giving the points where the ring's dividing lines meet the outer border.
        val innerEdgeCoords: MutableList<Point2> = mutableListOf();
        outerCoords.forEachIndexed { index: Int, _: Point2 ->
            innerEdgeCoords.add(interpolate(outerCoords[index], outerCoords[(index + 1) % 5], 0.667F))
        }
        val outerEdgeCoords: MutableList<Point2> = mutableListOf();
        outerCoords.forEachIndexed { index: Int, _: Point2 ->
            outerEdgeCoords.add(interpolate(outerCoords[index], outerCoords[(index + 1) % 5], 0.333F))
        }

        // Order: outer border, inner border, five lines crossing the ring between the pentagons
        // that separate edge stickers from corner stickers, then five radial lines joining
        // matching vertices of the two pentagons. Each closed border repeats its first two points
        // after the last.
        paths.addAll(listOf(
                Path().apply { line(*(outerCoords + listOf(outerCoords[0], outerCoords[1])).toTypedArray()) },
                Path().apply { line(*(innerCoords + listOf(innerCoords[0], innerCoords[1])).toTypedArray()) },
                Path().apply { line(outerEdgeCoords[4], outerLongCoords[4], innerLongCoords[1], innerEdgeCoords[1]) },
                Path().apply { line(innerEdgeCoords[4], innerLongCoords[4], outerLongCoords[2], outerEdgeCoords[2]) },
                Path().apply { line(outerEdgeCoords[3], outerLongCoords[3], innerLongCoords[0], innerEdgeCoords[0]) },
                Path().apply { line(innerEdgeCoords[3], innerLongCoords[3], outerLongCoords[1], outerEdgeCoords[1]) },
                Path().apply { line(innerEdgeCoords[2], innerLongCoords[2], outerLongCoords[0], outerEdgeCoords[0]) },
                Path().apply { line(outerCoords[0], innerCoords[0]) },
                Path().apply { line(outerCoords[1], innerCoords[1]) },
                Path().apply { line(outerCoords[2], innerCoords[2]) },
                Path().apply { line(outerCoords[3], innerCoords[3]) },
                Path().apply { line(outerCoords[4], innerCoords[4]) }
                ))

        // corners
        for (corner in model.corners) {
            val mask = corner.getMask()
            // A corner matches when its mask equals the combined mask of the three listed
            // surfaces. The outlines pair with those surfaces by position: first the Up quad at
            // inner vertex 0, then the two ring quads on sides 4 and 0 beside the radial line from
            // vertex 0. The other four branches repeat this pattern one vertex further around.
            if (mask == arrayOf(Surface.Up, Surface.Left, Surface.Front).bitwiseOrAll()) {
                models[corner] = faceMap(corner,
                        listOf(Surface.Up, Surface.Left, Surface.Front),
                        listOf(listOf(innerCoords[0], innerLongCoords[0], longEdge[0], outerLongCoords[4]),
                                listOf(innerCoords[0], outerLongCoords[4], outerEdgeCoords[4], outerCoords[0]),
                                listOf(innerCoords[0], innerLongCoords[0], innerEdgeCoords[0], outerCoords[0])))
            } else if (mask == arrayOf(Surface.Up, Surface.Front, Surface.Right).bitwiseOrAll()) {
                models[corner] = faceMap(corner,
                        listOf(Surface.Up, Surface.Front, Surface.Right),
                        listOf(listOf(innerCoords[1], outerLongCoords[0], longEdge[1], innerLongCoords[1]),
                                listOf(innerCoords[1], outerLongCoords[0], outerEdgeCoords[0], outerCoords[1]),
                                listOf(innerCoords[1], innerLongCoords[1], innerEdgeCoords[1], outerCoords[1])))
            } else if (mask == arrayOf(Surface.Up, Surface.Right, Surface.BackRight).bitwiseOrAll()) {
                models[corner] = faceMap(corner,
                        listOf(Surface.Up, Surface.Right, Surface.BackRight),
                        listOf(listOf(innerCoords[2], outerLongCoords[1], longEdge[2], innerLongCoords[2]),
                                listOf(innerCoords[2], outerLongCoords[1], outerEdgeCoords[1], outerCoords[2]),
                                listOf(innerCoords[2], innerLongCoords[2], innerEdgeCoords[2], outerCoords[2])))
            } else if (mask == arrayOf(Surface.Up, Surface.BackRight, Surface.BackLeft).bitwiseOrAll()) {
                models[corner] = faceMap(corner,
                        listOf(Surface.Up, Surface.BackRight, Surface.BackLeft),
                        listOf(listOf(innerCoords[3], innerLongCoords[3], longEdge[3], outerLongCoords[2]),
                                listOf(innerCoords[3], outerLongCoords[2], outerEdgeCoords[2], outerCoords[3]),
                                listOf(innerCoords[3], innerLongCoords[3], innerEdgeCoords[3], outerCoords[3])))
            } else if (mask == arrayOf(Surface.Up, Surface.BackLeft, Surface.Left).bitwiseOrAll()) {
                models[corner] = faceMap(corner,
                        listOf(Surface.Up, Surface.BackLeft, Surface.Left),
                        listOf(listOf(innerCoords[4], innerLongCoords[4], longEdge[4], outerLongCoords[3]),
                                listOf(innerCoords[4], outerLongCoords[3], outerEdgeCoords[3], outerCoords[4]),
                                listOf(innerCoords[4], innerLongCoords[4], innerEdgeCoords[4], outerCoords[4])))
            }
        }

        // edges
        for (edge in model.edges) {
            val mask = edge.getMask()
            // Each edge's Up outline uses the two division points on inner side i plus the two
            // center-pentagon points next to them. Its side outline is the ring quad between inner
            // side i and outer side i.
            if (mask == arrayOf(Surface.Up, Surface.Front).bitwiseOrAll()) {
                models[edge] = faceMap(edge,
                        listOf(Surface.Up, Surface.Front),
                        listOf(listOf(innerLongCoords[0], outerLongCoords[0], longEdge[1], longEdge[0]),
                                listOf(innerLongCoords[0], outerLongCoords[0], outerEdgeCoords[0], innerEdgeCoords[0])))
            } else if (mask == arrayOf(Surface.Up, Surface.Right).bitwiseOrAll()) {
                models[edge] = faceMap(edge,
                        listOf(Surface.Up, Surface.Right),
                        listOf(listOf(innerLongCoords[1], outerLongCoords[1], longEdge[2], longEdge[1]),
                                listOf(innerLongCoords[1], outerLongCoords[1], outerEdgeCoords[1], innerEdgeCoords[1])))
            } else if (mask == arrayOf(Surface.Up, Surface.BackRight).bitwiseOrAll()) {
                models[edge] = faceMap(edge,
                        listOf(Surface.Up, Surface.BackRight),
                        listOf(listOf(innerLongCoords[2], outerLongCoords[2], longEdge[3], longEdge[2]),
                                listOf(innerLongCoords[2], outerLongCoords[2], outerEdgeCoords[2], innerEdgeCoords[2])))
            } else if (mask == arrayOf(Surface.Up, Surface.BackLeft).bitwiseOrAll()) {
                models[edge] = faceMap(edge,
                        listOf(Surface.Up, Surface.BackLeft),
                        listOf(listOf(innerLongCoords[3], outerLongCoords[3], longEdge[4], longEdge[3]),
                                listOf(innerLongCoords[3], outerLongCoords[3], outerEdgeCoords[3], innerEdgeCoords[3])))
            } else if (mask == arrayOf(Surface.Up, Surface.Left).bitwiseOrAll()) {
                models[edge] = faceMap(edge,
                        listOf(Surface.Up, Surface.Left),
                        listOf(listOf(innerLongCoords[4], outerLongCoords[4], longEdge[0], longEdge[4]),
                                listOf(innerLongCoords[4], outerLongCoords[4], outerEdgeCoords[4], innerEdgeCoords[4])))
            }
        }

        // center
        for (center in model.centers) {
            val mask = center.getMask()
            // Only the Up center is drawn, with the center pentagon as its single outline.
            if (mask == arrayOf(Surface.Up).bitwiseOrAll()) {
                models[center] = faceMap(center, listOf(Surface.Up), listOf(longEdge))
            }
        }
    }

    // Pairs each surface with its outline, colored by the piece's sticker on that surface
    private fun faceMap(model: ColorMap<Surface>, surfaces: List<Surface>, coordinates: List<List<Point2>?>): FaceMap {
        // A LinkedHashMap keeps the faces in the same order as surfaces.
        val map = LinkedHashMap<Surface, Face2>()
        for (index in surfaces.indices) {
            // coordinates is read by the same index as surfaces, so it must be at least as long. A
            // null entry leaves that surface out of the map. A surface missing from the piece's
            // colors yields a null color through the safe call instead of failing.
            val points = coordinates[index]
            if (points != null) {
                map[surfaces[index]] = Face2(points, model.colors[surfaces[index]]?.resolveColor(), true)
            }
        }
        return FaceMap(map)
    }

    /**
     * Read during init as a fraction of size for the inner pentagon's square.
     */
    override fun innerInset(): Float = 0.2F

    /**
     * Read during init as a fraction of size for the outer pentagon's square; it must stay below
     * innerInset so that the outer pentagon encloses the inner one.
     */
    override fun outerInset(): Float = 0.05F
}
