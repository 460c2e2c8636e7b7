/*
 * Base for views that draw a list of colored polygons and let the user recolor one by tapping it.
 * Subclasses supply faces, colors, paintColor and updatePaint. onDraw fills and outlines every
 * face. The touch handler tracks the face under the finger from down to up, then opens a color
 * dialog for it. faces and colors must line up index for index, because a picked color is written
 * to both colors[index] and faces[index]. Subclasses call interpolate and rotatePoint while
 * building their faces.
 */
package app.shapes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.milerix.app.R
import app.cube.base.ThemeColor
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.Point2
import app.flow.dpToPx
import app.flow.getStringRes
import app.glide.showColorDialog
import app.migration.SessionManager
import app.post.images.VipVerifyGateAction
import app.post.images.application
import app.post.images.checkUser

abstract class ShapeView(context: Context) : View(context) {
    open val scale = 0.8f
    val density = application.resources.displayMetrics.density
    /**
     * Index into faces of the pressed face, or −1 when none.
     */
    var selectedFace = -1

    abstract val updatePaint: Boolean

    abstract val paintColor: ThemeColor

    abstract val faces: List<Face2>
    abstract val colors: List<ThemeColor>

    protected val fillPaint =
        Paint().apply {
            isAntiAlias = true
        }

    /**
     * Outline paint, 2 dp wide. It starts with the ThemeOutline color and is recolored from
     * paintColor on each draw when updatePaint is true.
     */
    protected val strokePaint =
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ThemeColor.ThemeOutline.resolveColor()
            strokeWidth = dpToPx(2).toFloat()
        }

    /**
     * Weighted mix of two points: f = 1 returns coordinate1 and f = 0 returns coordinate2. With f
     * = 0.6, (0, 0) and (10, 0) give (6, 0).
     */
    fun interpolate(
        coordinate1: Point2,
        coordinate2: Point2,
        f: Float,
    ): Point2 {
        return Point2(
            f * coordinate1.x + (1 - f) * coordinate2.x,
            f * coordinate1.y + (1 - f) * coordinate2.y,
        )
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Resolved on every draw rather than once, so the outline follows the current value of
        // paintColor.
        if (updatePaint) {
            val color =
                paintColor.resolveColor()
            strokePaint.color = color
        }

        // Faces are painted in list order, each fill followed by its outline, so later faces cover
        // earlier ones where they overlap.
        faces.forEach { face ->
            face.draw(canvas, fillPaint)
            canvas.drawPath(face.path, strokePaint)
        }
    }

    override fun performClick(): Boolean {
        return true
    }

    fun rotatePoint(
        point: Point2,
        center: Point2,
        angle: Int,
    ): Point2 {
        // postRotate takes degrees and a pivot, and mapPoints overwrites the array in place. For
        // example, rotating (104, 92) by 180 around (200, 100) gives (296, 108).
        val matrix = Matrix().apply { postRotate(angle.toFloat(), center.x, center.y) }
        val array = floatArrayOf(point.x, point.y)
        matrix.mapPoints(array)
        return Point2(array[0], array[1])
    }

    fun rotate(point: Point2, center: Point2, angle: Int): Point2 = rotatePoint(point, center, angle)

    /**
     * When true, a user who is neither paid nor email-verified gets the gate instead of the color
     * dialog.
     */
    var checkVip = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                selectedFace = -1
                // The loop does not stop at the first hit. Where faces overlap, the last one in
                // the list, which is drawn on top, is selected.
                for (i in faces.indices) {
                    val face = faces[i]
                    if (face.contains(event.x, event.y)) {
                        selectedFace = i
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (selectedFace >= 0) {
                    val face = faces[selectedFace]
                    // Dragging off the pressed face clears the selection, so releasing elsewhere
                    // opens no dialog.
                    if (!face.contains(event.x, event.y)) {
                        selectedFace = -1
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (selectedFace >= 0) {
                    // Either a paid account or a verified email is enough to skip the gate.
                    if (checkVip &&
                        !SessionManager.instance.isPaid() &&
                        !SessionManager.instance.isEmailVerified()
                    ) {
                        context.checkUser(
                            VipVerifyGateAction(
                                context,
                                NoOpAction,
                                getStringRes(R.string.set_more_color),
                            ),
                        )
                        return true
                    }
                    // Copied because the dialog callback runs later, when selectedFace may already
                    // belong to another touch.
                    val index = selectedFace
                    // The picked color is cached on the ThemeColor and set on the face, then
                    // postInvalidate schedules a redraw.
                    showColorDialog(context) { color ->
                        colors[index].setCachedColor(color)
                        faces[index].colorId = color
                        postInvalidate()
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                selectedFace = -1
            }
        }
        // Every event is consumed, including ACTION_DOWN, so the view keeps receiving the move and
        // up events of the gesture.
        return true
    }

    /**
     * Action that does nothing, passed to the gate.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
}
