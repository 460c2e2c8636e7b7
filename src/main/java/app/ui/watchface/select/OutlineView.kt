/*
 * Shows a CubeModel through ArrowRingLayout at full screen width and outlines the faces the user
 * picks in the accent colour. A FaceSelectionHelper holds the selection: touches go to it, and a
 * consumed ACTION_UP triggers a redraw. drawFace strokes the selected outline before the base
 * draws the face.
 */
package app.ui.watchface.select

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.view.MotionEvent
import app.flow.dpToPx
import app.flow.algorithm.geometry.Face2
import app.cube.model.CubeModel
import app.dodecahedron.layout.ArrowRingLayout
import app.feed.rx.ScreenUtils
import app.theme.ThemeManager

class OutlineView(context: Context, model: CubeModel) :
    ArrowRingLayout(context, model, emptyList(), ScreenUtils.screenWidth()) {

    /**
     * Reads the base class's models once, during construction.
     */
    val helper = FaceSelectionHelper<CubeModel>().also { it.models = models }

    private val strokePaint = Paint().apply {
        pathEffect = CornerPathEffect(dpToPx(1).toFloat())
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = ThemeManager.theme.accentColor
        strokeWidth = rimWidth
    }

    override fun drawFace(canvas: Canvas, face: Face2) {
        helper.drawIfSelected(canvas, strokePaint, face)
        super.drawFace(canvas, face)
    }

    fun setColor(color: Int) {
        helper.setFaceColor(color)
        invalidate()
    }

    /**
     * This and selection return the same live value from the helper on each read.
     */
    val selectedList get() = helper.selectedPairs

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val consumed = helper.handleTouch(event)
        // Only a consumed ACTION_UP redraws. The return value decides whether later events of the
        // gesture reach this view.
        if (event.action == MotionEvent.ACTION_UP && consumed) invalidate()
        return consumed
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Always full width by half width, whatever the measure spec.
        setMeasuredDimension(ScreenUtils.screenWidth(), ScreenUtils.screenWidth() / 2)
    }

    /** The selected faces, as the refresh action clears them. */
    val selection get() = helper.selectedPairs

    /** Clears the selection and redraws. */
    fun reset() {
        helper.clearSelection()
        invalidate()
    }
}
