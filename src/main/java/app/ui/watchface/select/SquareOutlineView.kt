/*
 * Applies the same selection scheme as OutlineView to a BeltadexModel drawn by TriangularBox. A
 * FaceSelectionHelper tracks faces picked by touch, and selected faces get the accent stroke
 * before the base draws them. setColor, clearSelection and reset each change the helper and then
 * redraw.
 */
package app.ui.watchface.select

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.view.MotionEvent
import app.flow.dpToPx
import app.flow.algorithm.geometry.Face2
import app.model.layout.BeltadexModel
import app.beltadex.surface.TriangularBox
import app.feed.rx.ScreenUtils
import app.theme.ThemeManager

class SquareOutlineView(context: Context, model: BeltadexModel) :
    TriangularBox(context, model, emptyList(), ScreenUtils.screenWidth()) {

    /**
     * Reads the base class's models once, during construction.
     */
    val helper = FaceSelectionHelper<BeltadexModel>().also { it.models = models }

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

    val selectedList get() = helper.selectedPairs

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val consumed = helper.handleTouch(event)
        // Only a consumed ACTION_UP redraws. The return value decides whether later events of the
        // gesture reach this view.
        if (event.action == MotionEvent.ACTION_UP && consumed) invalidate()
        return consumed
    }

    fun clearSelection() {
        helper.clearSelection()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Square: full screen width on both sides, ignoring the measure spec.
        setMeasuredDimension(ScreenUtils.screenWidth(), ScreenUtils.screenWidth())
    }

    /** Clears the selection and redraws, as the other color views' reset does. */
    fun reset() = clearSelection()
}
