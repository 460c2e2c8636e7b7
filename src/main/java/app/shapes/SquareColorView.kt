/*
 * Lays out six squares as an unfolded cube: a row of four, with one square above and one below the
 * second. Each square is the base square passed through Point2.transform with multiples of step.
 * faces[i] is colored from colors[i], the pairing that ShapeView's touch handler depends on.
 * colors is declared before faces because the faces block reads it during initialisation.
 * updatePaint picks one of two color sets and the outline color.
 */
package app.shapes

import android.content.Context
import app.cube.base.ThemeColor
import app.cube.base.*
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.Point2

class SquareColorView(
    context: Context,
    override val updatePaint: Boolean,
    private val size: Int,
) : ShapeView(context) {
    override val paintColor: ThemeColor =
        if (updatePaint) ThemeColor.StandardOutlineTheme
        else ThemeColor.ThemeOutline
    /**
     * Six entries, where index i colors faces[i].
     */
    override val colors: List<ThemeColor> =
        if (updatePaint) {
            listOf(
                ThemeColor.Blue800Theme,
                ThemeColor.Red600Theme,
                ThemeColor.Green700Theme,
                ThemeColor.Orange600Theme,
                ThemeColor.Yellow600Theme,
                ThemeColor.WhiteTheme,
            )
        } else {
            listOf(
                ThemeColor.ThemeCubeLeft,
                ThemeColor.ThemeCubeFront,
                ThemeColor.ThemeCubeRight,
                ThemeColor.ThemeCubeBack,
                ThemeColor.ThemeCubeUp,
                ThemeColor.ThemeCubeDown,
            )
        }
    override val faces: List<Face2> =
        run {

            // Three rows of faces plus four paddings fill the height exactly: 4 × padding + 3 ×
            // faceSize = size. With size 300, padding is 6 and faceSize is 92.
            val padding = 0.02f * size
            val faceSize = (size - 4 * padding) / 3

            val startX = padding
            // The base square sits in the middle row, spanning y 104 to 196 with size 300.
            val startY = padding * 2 + faceSize
            // Distance between the origins of neighbouring faces
            val step = padding + faceSize

            // Corners of the leftmost square, clockwise from top-left in screen coordinates.
            val p1 = Point2(startX, startY)
            val p2 = Point2(startX + faceSize, startY)
            val p3 = Point2(startX + faceSize, startY + faceSize)
            val p4 = Point2(startX, startY + faceSize)

            val face1 = Face2(listOf(p1, p2, p3, p4), colors[0].resolveColor(), true)
            // face2 to face4 continue the middle row, each one step further right. With size 300,
            // face4 spans x 300 to 392, inside the measured width of 400.
            val face2 =
                Face2(
                    listOf(
                        p1.transform(step, 0f),
                        p2.transform(step, 0f),
                        p3.transform(step, 0f),
                        p4.transform(step, 0f),
                    ),
                    colors[1].resolveColor(),
                    true,
                )
            val face3 =
                Face2(
                    listOf(
                        p1.transform(2 * step, 0f),
                        p2.transform(2 * step, 0f),
                        p3.transform(2 * step, 0f),
                        p4.transform(2 * step, 0f),
                    ),
                    colors[2].resolveColor(),
                    true,
                )
            val face4 =
                Face2(
                    listOf(
                        p1.transform(3 * step, 0f),
                        p2.transform(3 * step, 0f),
                        p3.transform(3 * step, 0f),
                        p4.transform(3 * step, 0f),
                    ),
                    colors[3].resolveColor(),
                    true,
                )

            // face5 and face6 sit one step above and one step below face2. With size 300 they span
            // y 6 to 98 and y 202 to 294.
            val face5 =
                Face2(
                    listOf(
                        p1.transform(step, -step),
                        p2.transform(step, -step),
                        p3.transform(step, -step),
                        p4.transform(step, -step),
                    ),
                    colors[4].resolveColor(),
                    true,
                )
            val face6 =
                Face2(
                    listOf(
                        p1.transform(step, step),
                        p2.transform(step, step),
                        p3.transform(step, step),
                        p4.transform(step, step),
                    ),
                    colors[5].resolveColor(),
                    true,
                )

            listOf(face1, face2, face3, face4, face5, face6)
        }

    public override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // Ignores the measure specs. A width of size × 4 / 3 holds the four-column row, using 392
        // of 400 pixels with size 300, and a height of size holds the three rows.
        setMeasuredDimension(size * 4 / 3, size)
    }
}
