/*
 * Renders a face shape into a new ARGB bitmap from a size, corner radius, colors, border width and
 * padding. Square, rectangle and triangle first paint an optional border shape inset by padding,
 * then paint the fill on top, inset by padding plus borderWidth, so only a ring of border color
 * stays visible. Squares and rectangles use rounded-rectangle drawables; the triangle and pentagon
 * build polygon paths whose corners are rounded by CornerPathEffect. Equality and hashing use only
 * getType, so two shapes are equal exactly when their type numbers match.
 */
package app.puzzle.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import app.flow.algorithm.geometry.Point2
import app.flow.closePath
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import timber.log.Timber
import top.defaults.drawabletoolbox.DrawableBuilder

sealed class ShapeType {
    /**
     * draws the shape into a new bitmap
     */
    abstract fun draw(
        size: Int,
        cornerRadius: Int,
        fillColor: Int,
        borderWidth: Int,
        borderColor: Int,
        padding: Int,
        backgroundColor: Int
    ): Bitmap

    /**
     * Type number, 0 to 3 in the shapes below, that equals and hashCode compare.
     */
    abstract fun getType() : Int

    /**
     * A non-ShapeType argument falls back to identity equality, so it is never equal to a shape.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is ShapeType) getType() == other.getType()
        else super.equals(other)
    }

    override fun hashCode(): Int {
        return getType().hashCode()
    }

    object SquareShape : ShapeType() {
        override fun draw(
            size: Int,
            cornerRadius: Int,
            fillColor: Int,
            borderWidth: Int,
            borderColor: Int,
            padding: Int,
            backgroundColor: Int
        ): Bitmap {
            // For example, size 100, borderWidth 4 and padding 6 give a fill 100 - 20 = 80 pixels
            // wide and high.
            val displaySize = size - (2 * borderWidth + 2 * padding)
            val shape = DrawableBuilder().rectangle()
                .width(displaySize)
                .height(displaySize)
                .cornerRadius(cornerRadius)
                .solidColor(fillColor)
                .build()
            val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            Canvas(result).apply {
                drawColor(backgroundColor)
                // The border is a full rectangle of size minus twice the padding (88 in the
                // example), later covered by the fill. It is skipped when borderWidth is zero or
                // when it would match the background.
                if(borderWidth > 0 && borderColor != backgroundColor) {
                    DrawableBuilder().rectangle()
                        .width(size - 2 * padding)
                        .height(size - 2 * padding)
                        .cornerRadius(cornerRadius)
                        .solidColor(borderColor)
                        .build().run {
                            setBounds(padding, padding, size - padding, size - padding)
                            draw(this@apply)
                        }
                }

                // In the example, the fill's bounds run from 10 to 90, leaving equal margins on
                // every side.
                shape.setBounds(
                    borderWidth + padding,
                    borderWidth + padding,
                    size - borderWidth - padding,
                    size - borderWidth - padding
                )
                shape.draw(this)
            }
            return result
        }

        override fun getType() = 0
    }

    object TriangleShape : ShapeType() {
        override fun draw(
            size: Int,
            cornerRadius: Int,
            fillColor: Int,
            borderWidth: Int,
            borderColor: Int,
            padding: Int,
            backgroundColor: Int
        ): Bitmap {
            // The bitmap height comes from half the size, for example 100 gives 50 * 1.732 = 86.6,
            // truncated to 86; backgroundColor is only compared here, never painted.
            val height = ((size / 2) * 1.732).toInt()
            val result = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888)
            // The fill is inset by half of borderWidth plus padding. With borderWidth 4 and
            // padding 6, displayOffset is 5 and offsetRate is 8.66, giving corners (8.66,5),
            // (91.34,5) and the lower apex (50,76).
            val displayOffset = (borderWidth + padding) * .5f
            val offsetRate = displayOffset * 1.732f
            val points = listOf(
                Point2(offsetRate, displayOffset),
                Point2(size - offsetRate, displayOffset),
                Point2((size / 2).toFloat(), height - displayOffset * 2f)
            )

            // The border triangle is inset by padding alone; padding 6 gives (5.196,3), (94.8,3)
            // and (50,80), so it reaches past the fill on every side.
            val offsetRate2 = 1.732f * padding * .5f
            val points2 = listOf(
                Point2(offsetRate2, padding * .5f),
                Point2(size - offsetRate2, padding * .5f),
                Point2((size / 2).toFloat(), height - padding * .5f * 2f)
            )
            // One Paint serves both paths: its color is switched before each drawPath, and inside
            // the Canvas block, color refers to the Paint.
            Paint().apply {
                isAntiAlias = true
                pathEffect = CornerPathEffect(cornerRadius.toFloat())
            }.run {
                Canvas(result).apply {
                    // The border is drawn first so that the fill path covers its interior.
                    if(borderWidth > 0 && borderColor != backgroundColor) {
                        color = borderColor
                        val borderPath = Path()
                        borderPath.closePath(*points2.toTypedArray())
                        drawPath(borderPath, this@run)
                    }
                    color = fillColor
                    Path().let{
                        it.closePath(*points.toTypedArray())
                        drawPath(it ,this@run)
                    }
                }
            }
            return result
        }

        override fun getType() = 1
    }

    object RectangleShape : ShapeType() {
        override fun draw(
            size: Int,
            cornerRadius: Int,
            fillColor: Int,
            borderWidth: Int,
            borderColor: Int,
            padding: Int,
            backgroundColor: Int
        ): Bitmap {
            // The width is 1.85 times size, so size 100 gives 185; with borderWidth 4 and padding
            // 6 the fill is 165 by 80.
            val width = (size * 1.85).toInt()
            val displayWidth = width - (2 * borderWidth + 2 * padding)
            val displaySize = size - (2 * borderWidth + 2 * padding)
            val shape = DrawableBuilder().rectangle()
                .width(displayWidth)
                .height(displaySize)
                .cornerRadius(cornerRadius)
                .solidColor(fillColor)
                .build()
            val result = Bitmap.createBitmap(width, size, Bitmap.Config.ARGB_8888)
            Canvas(result).apply {
                drawColor(backgroundColor)
                // This uses the same layering and skip rule as the square, with the border
                // drawable width - 2 * padding wide.
                if(borderWidth > 0 && borderColor != backgroundColor) {
                    DrawableBuilder().rectangle()
                        .width(width - 2 * padding)
                        .height(size - 2 * padding)
                        .cornerRadius(cornerRadius)
                        .solidColor(borderColor)
                        .build().run {
                            setBounds(padding, padding, width - padding, size - padding)
                            draw(this@apply)
                        }
                }

                shape.setBounds(
                    borderWidth + padding,
                    borderWidth + padding,
                    width - borderWidth - padding,
                    size - borderWidth - padding
                )
                shape.draw(this)
            }
            return result
        }

        override fun getType() = 2
    }

    object PentagonShape : ShapeType() {
        override fun draw(
            size: Int,
            cornerRadius: Int,
            fillColor: Int,
            borderWidth: Int,
            borderColor: Int,
            padding: Int,
            backgroundColor: Int
        ): Bitmap {
            // Size 100 gives displaySize 180, width 291 and height 277 after truncation;
            // displayOffset 145 is the horizontal centre.
            val displaySize = size * 1.8
            val width = (displaySize * 1.618).toInt()
            val height = (displaySize * 1.539).toInt()

            val displayOffset = width / 2

            // A, about 145 * tan 36° = 105.3, is the height of the two upper side vertices. B,
            // about 291 / 1.618 * sin 18° = 55.6, is how far the bottom vertices sit from the left
            // and right edges.
            val A = displayOffset * tan(36.toRadians())
            val B = width / 1.618 * sin(18.toRadians())
            // inset relative to the bitmap height
            val rate = (padding + borderWidth) / height.toFloat()

            // The top vertex sits at the centre, moved down by rate * height, which is exactly
            // padding + borderWidth.
            val coordinateA = Point2(
                displayOffset.toFloat(),
                rate * height
            )
            // The vertices run clockwise on screen (upper right, lower right, lower left, upper
            // left), each pulled inward by rate scaled through 72° or 54° sines and cosines. For
            // example, B lands near (281, 104) in the example.
            val coordinateB = Point2(
                width - sin(72.toRadians()) * (width * rate),
                A - cos(72.toRadians()) * (A * rate)
            )
            val coordinateC = Point2(
                ((width - B) - (width - B) * rate * cos(54.toRadians())).toFloat(),
                height - sin(54.toRadians()) * (rate * height)
            )

            val coordinateD = Point2(
                (rate * B * cos(54.toRadians()) + B).toFloat(),
                height - (rate * height) * sin(54.toRadians())
            )

            val coordinateE = Point2(
                (width * rate) * sin(72.toRadians()),
                A - (A * rate) * cos(72.toRadians())
            )

            // Logs the five computed vertices at debug level.
            Timber.d("coordinate  $coordinateA  $coordinateB  $coordinateC  $coordinateD  $coordinateE")

            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val points = listOf(
                coordinateA, coordinateB, coordinateC, coordinateD, coordinateE
            )
            // The pentagon is painted in fillColor only, on a transparent bitmap.
            Paint().apply {
                isAntiAlias = true
                pathEffect = CornerPathEffect(cornerRadius.toFloat())
            }.run {
                Canvas(result).apply {
                    color = fillColor
                    Path().let {
                        it.closePath(*points.toTypedArray())
                        drawPath(it, this@run)
                    }
                }
            }
            return result
        }

        override fun getType() = 3

        /**
         * Converts degrees to radians as a Float, for example 36 gives about 0.628.
         */
        fun Int.toRadians(): Float = (toFloat() / 180 * Math.PI).toFloat()
    }

}
