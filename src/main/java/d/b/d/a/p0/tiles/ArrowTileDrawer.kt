/*
 * Builds two-bar face geometry for each middle piece of the puzzle model inside an arrow tile. The
 * constructor has the inherited buildArrow lay out an arrow around the tile center and then reads
 * the inherited outLong and outShort points. It rotates those points about the center into
 * reference corners and derives a vertical and a horizontal bar from them for each middle. Both
 * bars become color-keyed Face2 polygons, stored as a FaceMap in the inherited models map.
 */
package d.b.d.a.p0.tiles

import android.content.Context
import app.flow.algorithm.geometry.Arrow2
import com.example.base.algorithm.geometry.Face2
import com.example.base.algorithm.geometry.FaceMap
import com.example.base.algorithm.geometry.Point2
import com.example.base.algorithm.sq1.MiddleSQ1Coordinate
import com.example.base.algorithm.sq1.SquareGameColor
import com.example.base.algorithm.sq1.SvgPuzzleModel
import kotlin.math.sqrt

class ArrowTileDrawer(context: Context, model: SvgPuzzleModel, size: Int, arrow: List<Arrow2>, maskColor: Int) :
    ArrowTileBase(context, model, arrow, maskColor) {
    init {
        // Integer division runs before the float conversion, so size 101 puts the center at 50,
        // not 50.5.
        val center = Point2((size / 2).toFloat(), (size / 2).toFloat())
        val lowerCenter = Point2(center.x, center.y + 0.85f * size)

        val length = 0.72f * center.y
        // The first argument is length divided by (sqrt(3) + 1) / 2, about 1.366: for size 200 the
        // length is 72 and that value is about 52.7.
        buildArrow((length / ((sqrt(3.0) + 1.0) / 2)).toFloat(), length, center, lowerCenter, 1.3f)

        val longEnd = outLong
        val shortEnd = outShort
        // If either end is still null after buildArrow, no middle gets a FaceMap.
        if (longEnd != null && shortEnd != null) {
            val outer315 = rotate(longEnd, center, 315)
            val outer225 = rotate(longEnd, center, 225)
            val outer45 = rotate(longEnd, center, 45)
            val outer135 = rotate(longEnd, center, 135)
            val inner195 = rotate(shortEnd, center, 195)
            val inner165 = rotate(shortEnd, center, 165)
            val inside = outer135.x - inner165.x
            val barWidth = 0.1f * size
            // extension centers a bar of width barWidth between x = 0 and outer315.x: with size
            // 200, barWidth is 20, and if outer315.x is 120 then extension is 50, so the bar spans
            // 50 to 70.
            val extension = (outer315.x - barWidth) / 2

            for (middle in model.middles) {
                // The cast throws ClassCastException for any other coordinate type.
                val coordinate = middle.coordinate as MiddleSQ1Coordinate
                val index: Int = coordinate.index
                val flipped: Boolean = coordinate.flipped
                var points: List<Point2>
                var points2: List<Point2>
                if (index == 0) {
                    points = listOf(
                        Point2(outer45.x + extension, outer315.y),
                        Point2(outer45.x + extension + barWidth, outer315.y),
                        Point2(outer45.x + extension + barWidth, outer225.y),
                        Point2(outer45.x + extension, outer225.y),
                    )
                    // A flipped middle's horizontal bar ends at inner195.x + inside instead of at
                    // outer135.x.
                    if (flipped) {
                        points2 = listOf(
                            Point2(inner195.x, outer225.y + extension),
                            Point2(inner195.x + inside, outer225.y + extension),
                            Point2(inner195.x + inside, outer225.y + extension + barWidth),
                            Point2(inner195.x, outer225.y + extension + barWidth),
                        )
                    } else {
                        points2 = listOf(
                            Point2(inner195.x, outer225.y + extension),
                            Point2(outer135.x, outer225.y + extension),
                            Point2(outer135.x, outer225.y + extension + barWidth),
                            Point2(inner195.x, outer225.y + extension + barWidth),
                        )
                    }
                } else {
                    points = listOf(
                        Point2(extension, outer315.y),
                        Point2(extension + barWidth, outer315.y),
                        Point2(extension + barWidth, outer225.y),
                        Point2(extension, outer225.y),
                    )
                    // The top edge of this bar runs from outer225.y to inner195.y, so it can
                    // slant.
                    points2 = listOf(
                        Point2(outer315.x, outer225.y + extension),
                        Point2(inner195.x, inner195.y + extension),
                        Point2(inner195.x, inner195.y + extension + barWidth),
                        Point2(outer315.x, outer225.y + extension + barWidth),
                    )
                }

                // first throws NoSuchElementException if index 180 has no Orange key or if any
                // other index has no Red key.
                val surface = middle.colors.keys.first {
                    if (index == 180) it == SquareGameColor.Orange else it == SquareGameColor.Red
                }
                val surfaces = listOf(SquareGameColor.Middle, surface)
                val coordinates = listOf<List<Point2>?>(points, points2)
                val faces = LinkedHashMap<SquareGameColor, Face2>()
                for (i in 0 until surfaces.size) {
                    val faceCoordinates = coordinates[i]
                    if (faceCoordinates != null) {
                        // A key missing from middle.colors gives that face a null color; insertion
                        // order keeps the Middle face first.
                        faces[surfaces[i]] = Face2(faceCoordinates, middle.colors[surfaces[i]]?.resolveColor(), true)
                    }
                }
                models[middle] = FaceMap(faces)
            }
        }
    }
}
