/*
 * Builds flat face geometry and outline paths for every corner, edge and middle piece of the
 * puzzle model in a square tile. Pieces that overlap Yellow are laid out as wedges around origin.
 * All other pieces are laid out around mirroredOrigin, half the tile width to the right. Each
 * wedge comes from rotating a few top and mid reference points about its center by the piece's
 * index in degrees. Every piece appends its outlines to the inherited paths list and stores a
 * FaceMap of color-keyed Face2 polygons in the inherited models map, while middles become bars
 * shifted right by a quarter of the size.
 */
package d.b.d.a.p0.tiles

import android.content.Context
import android.graphics.Path
import com.example.base.algorithm.geometry.Face2
import com.example.base.algorithm.geometry.FaceMap
import com.example.base.algorithm.geometry.Point2
import com.milerix.base.algorithm.sq1.CornerSQ1Coordinate
import com.milerix.base.algorithm.sq1.EdgeSQ1Coordinate
import com.example.base.algorithm.sq1.MiddleSQ1Coordinate
import com.example.base.algorithm.sq1.SquareGameColor
import com.example.base.algorithm.sq1.SvgPuzzleModel
import d.b.d.a.view.BaseArrowView
import app.flow.line
import app.flow.lineClose
import kotlin.math.sqrt

class SquareTileDrawer(context: Context, model: SvgPuzzleModel, size: Int, compact: Boolean = false) :
    BaseArrowView<SvgPuzzleModel>(context, model, emptyList()) {
    /**
     * Returns halfStep, the horizontal gap between origin and mirroredOrigin.
     */
    fun getDistance() = halfStep
    fun getValue() = alpha

    /**
     * For size 400 this is 200, so mirroredOrigin lands at (300, 100) while origin stays at (100,
     * 100).
     */
    private val halfStep = size / 2f
    /**
     * Integer division runs first, so size 402 still gives 100, not 100.5.
     */
    private val origin = Point2((size / 4).toFloat(), (size / 4).toFloat())
    /**
     * alpha scales both radii to place the mid points: with outer radius 80, the outer mid point
     * sits 56 above its center.
     */
    private val alpha = 0.7f
    private val mirroredOrigin = Point2(origin.x + halfStep, origin.y)
    /**
     * Negative, -20 for size 400, and passed unchanged to Point2.inset for every wedge vertex.
     */
    private val inset = -0.05f * size

    init {
        val outerRadius = 0.80f * origin.x
        // Dividing by (sqrt(3) + 1) / 2, about 1.366, makes the inner radius about 58.6 when the
        // outer radius is 80 (size 400).
        val innerRadius = (outerRadius / ((sqrt(3.0) + 1) / 2)).toFloat()
        // Smaller y is higher on screen, so outerTop is (100, 20) for size 400; every wedge vertex
        // is a rotation of these top and mid points.
        val outerTop = Point2(origin.x, origin.y - outerRadius)
        val innerTop = Point2(origin.x, origin.y - innerRadius)
        val mirroredInnerTop = Point2(innerTop.x + halfStep, innerTop.y)
        val mirroredOuterTop = Point2(outerTop.x + halfStep, outerTop.y)
        val outerMid = Point2(origin.x, origin.y - outerRadius * alpha)
        val innerMid = Point2(origin.x, origin.y - innerRadius * alpha)
        val mirroredOuterMid = Point2(mirroredOrigin.x, mirroredOrigin.y - outerRadius * alpha)
        val mirroredInnerMid = Point2(mirroredOrigin.x, mirroredOrigin.y - innerRadius * alpha)
        val outer315 = rotate(outerTop, origin, 315)
        val outer225 = rotate(outerTop, origin, 225)
        rotate(outerTop, origin, 45)
        val outer135 = rotate(outerTop, origin, 135)
        val inner195 = rotate(innerTop, origin, 195)
        val inner165 = rotate(innerTop, origin, 165)
        val inset2 = outer135.x - inner165.x
        // Half the arrow tile's bar width; for size 400 it is 20, and extension then centers that
        // width between x = 0 and outer315.x.
        val barWidth = 0.05f * size
        val extension = (outer315.x - barWidth) / 2
        // A quarter of the size, added to every middle-piece x coordinate; it is 100 for size 400.
        val expression = 0.25f * size

        // Each corner adds three paths and one FaceMap; the loop order matches model.corners.
        for (corner in model.corners) {
            // The cast throws ClassCastException for any other coordinate type.
            val index = (corner.coordinate as CornerSQ1Coordinate).index

            val rotation: Int
            val center: Point2
            val outerMidPoint: Point2
            val innerTopPoint: Point2
            val innerMidPoint: Point2
            val outerTopPoint: Point2
            if (corner.overlaps(SquareGameColor.Yellow)) {
                // Outside the compact layout pieces are turned by an extra 15 degrees
                val angleOffset = (if (compact) 0 else 15)
                rotation = index + angleOffset
                center = origin
                outerMidPoint = outerMid
                innerTopPoint = innerTop
                innerMidPoint = innerMid
                outerTopPoint = outerTop
            } else {
                val angleOffset = (if (compact) 0 else 15)
                // This group turns the opposite way: for index 0, not compact, the rotation is -15
                // here but +15 on the Yellow side.
                rotation = index - angleOffset
                center = mirroredOrigin
                outerMidPoint = mirroredOuterMid
                innerTopPoint = mirroredInnerTop
                innerMidPoint = mirroredInnerMid
                outerTopPoint = mirroredOuterTop
            }
            // The top face is a kite from inner mid at rotation, through outer mid at rotation +
            // 30 and inner mid at rotation + 60, back to the center, so a corner spans 60 degrees:
            // for rotation 15 it covers 15 to 75.
            val points = listOf(
                rotate(
                    innerMidPoint,
                    center,
                    rotation
                ).inset(inset),
                rotate(
                    outerMidPoint,
                    center,
                    rotation + 30
                ).inset(inset),
                rotate(
                    innerMidPoint,
                    center,
                    rotation + 60
                ).inset(inset),
                center.inset(inset)
            )
            // The left strip lies between the mid and top radii over the first 30 degrees, with
            // its outer edge at rotation + 30.
            val pointsBottomLeft = listOf(
                rotate(
                    innerMidPoint,
                    center,
                    rotation
                ).inset(inset),
                rotate(
                    innerTopPoint,
                    center,
                    rotation
                ).inset(inset),
                rotate(
                    outerTopPoint,
                    center,
                    rotation + 30
                ).inset(inset),
                rotate(
                    outerMidPoint,
                    center,
                    rotation + 30
                ).inset(inset)
            )
            // The right strip covers the second 30 degrees and shares the outer edge at rotation +
            // 30 with the left strip.
            val pointsBottomRight = listOf(
                rotate(
                    outerMidPoint,
                    center,
                    rotation + 30
                ).inset(inset),
                rotate(
                    outerTopPoint,
                    center,
                    rotation + 30
                ).inset(inset),
                rotate(
                    innerTopPoint,
                    center,
                    rotation + 60
                ).inset(inset),
                rotate(
                    innerMidPoint,
                    center,
                    rotation + 60
                ).inset(inset)
            )
            // For every corner the paths go in the same order: top, left strip, right strip.
            paths.add(Path().apply { line(*points.toTypedArray()) })
            paths.add(Path().apply { line(*pointsBottomLeft.toTypedArray()) })
            paths.add(Path().apply { line(*pointsBottomRight.toTypedArray()) })

            // first throws NoSuchElementException if the corner has neither a Yellow nor a White
            // key.
            val surface = corner.colors.keys.first {
                it == SquareGameColor.Yellow || it == SquareGameColor.White
            }
            // The side faces are always keyed Green and Blue; a corner without one of those keys
            // gets a null color for that face.
            val surfaces = listOf(surface, SquareGameColor.Green, SquareGameColor.Blue)
            val coordinates = listOf<List<Point2>?>(points, pointsBottomLeft, pointsBottomRight)
            val faces = LinkedHashMap<SquareGameColor, Face2>()
            for (i in 0 until surfaces.size) {
                val faceCoordinates = coordinates[i]
                if (faceCoordinates != null) {
                    faces[surfaces[i]] = Face2(
                        faceCoordinates,
                        corner.colors[surfaces[i]]?.resolveColor(), true
                    )
                }
            }
            // Assigning replaces any FaceMap already stored for this piece.
            models[corner] = FaceMap(faces)
        }
        for (edge in model.edges) {
            val index = (edge.coordinate as EdgeSQ1Coordinate).index

            val rotation: Int
            val innerTopPoint: Point2
            val innerMidPoint: Point2
            val center: Point2
            // Edges use the same side choice and the same ±15 offset as corners, but need only the
            // inner radius points.
            if (edge.overlaps(SquareGameColor.Yellow)) {
                rotation = index + if (compact) 0 else 15
                center = origin
                innerMidPoint = innerMid
                innerTopPoint = innerTop
            } else {
                rotation = index - if (compact) 0 else 15
                center = mirroredOrigin
                innerMidPoint = mirroredInnerMid
                innerTopPoint = mirroredInnerTop
            }
            // An edge spans only 30 degrees: a triangle from center out to the inner mid radius.
            val pointsBigTriangle = listOf(
                rotate(
                    innerMidPoint,
                    center,
                    rotation
                ).inset(inset),
                rotate(
                    innerMidPoint,
                    center,
                    rotation + 30
                ).inset(inset),
                center.inset(inset)
            )
            // The rhomb lies between the mid and top inner radii over the same 30 degrees as the
            // triangle, so it sits directly outside it.
            val pointsSmallRhomb = listOf(
                rotate(
                    innerMidPoint,
                    center,
                    rotation
                ).inset(inset),
                rotate(
                    innerTopPoint,
                    center,
                    rotation
                ).inset(inset),
                rotate(
                    innerTopPoint,
                    center,
                    rotation + 30
                ).inset(inset),
                rotate(
                    innerMidPoint,
                    center,
                    rotation + 30
                ).inset(inset)
            )
            // Each edge adds two paths: triangle first, then rhomb.
            paths.add(Path().apply { lineClose(*pointsBigTriangle.toTypedArray()) })
            paths.add(Path().apply { lineClose(*pointsSmallRhomb.toTypedArray()) })

            // first throws NoSuchElementException if the edge has neither a Yellow nor a White
            // key.
            val surface = edge.colors.keys.first {
                it == SquareGameColor.Yellow || it == SquareGameColor.White
            }
            // Only Green keys the side face, so an edge without a Green key gets a null side
            // color.
            val surfaces = listOf(surface, SquareGameColor.Green)
            val coordinates = listOf<List<Point2>?>(pointsBigTriangle, pointsSmallRhomb)
            val faces = LinkedHashMap<SquareGameColor, Face2>()
            for (i in 0 until surfaces.size) {
                val faceCoordinates = coordinates[i]
                if (faceCoordinates != null) {
                    faces[surfaces[i]] = Face2(
                        faceCoordinates,
                        edge.colors[surfaces[i]]?.resolveColor(), true
                    )
                }
            }
            models[edge] = FaceMap(faces)
        }
        // Middles are placed from the origin-based reference points, shifted right by expression,
        // and not from mirroredOrigin.
        for (middle in model.middles) {
            val coordinate = middle.coordinate as MiddleSQ1Coordinate
            val index = coordinate.index
            val flipped = coordinate.flipped
            // Index 0 gives a level bar that ends at inner195.x + inset2 when flipped and at
            // outer135.x otherwise; any other index gives a bar whose top edge runs from
            // outer225.y to inner195.y.
            val points = if (index == 0) {
                if (flipped) {
                    listOf(
                        Point2(inner195.x + expression, outer225.y + extension),
                        Point2(inner195.x + inset2 + expression, outer225.y + extension),
                        Point2(inner195.x + inset2 + expression, outer225.y + extension + barWidth),
                        Point2(inner195.x + expression, outer225.y + extension + barWidth),
                    )
                } else {
                    listOf(
                        Point2(inner195.x + expression, outer225.y + extension),
                        Point2(outer135.x + expression, outer225.y + extension),
                        Point2(outer135.x + expression, outer225.y + extension + barWidth),
                        Point2(inner195.x + expression, outer225.y + extension + barWidth),
                    )
                }
            } else {
                listOf(
                    Point2(outer315.x + expression, outer225.y + extension),
                    Point2(inner195.x + expression, inner195.y + extension),
                    Point2(inner195.x + expression, inner195.y + extension + barWidth),
                    Point2(outer315.x + expression, outer225.y + extension + barWidth),
                )
            }
            // One closed path is added per middle.
            paths.add(Path().apply { lineClose(*points.toTypedArray()) })

            // first throws NoSuchElementException if index 180 has no Orange key or if any other
            // index has no Red key.
            val surface = middle.colors.keys.first {
                if (index == 180) it == SquareGameColor.Orange else it == SquareGameColor.Red
            }
            // A middle gets a single colored face here, so its FaceMap holds one entry.
            val surfaces = listOf(surface)
            val coordinates = listOf<List<Point2>?>(points)
            val faces = LinkedHashMap<SquareGameColor, Face2>()
            for (i in 0 until surfaces.size) {
                val faceCoordinates = coordinates[i]
                if (faceCoordinates != null) {
                    faces[surfaces[i]] = Face2(
                        faceCoordinates,
                        middle.colors[surfaces[i]]?.resolveColor(),
                        true
                    )
                }
            }
            models[middle] = FaceMap(faces)
        }
    }
}
