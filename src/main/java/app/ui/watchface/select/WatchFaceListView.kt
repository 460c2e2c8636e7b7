/*
 * Shows the base box view at screen width and lets the user tap its faces to pick them, with the
 * same FaceSelectionHelper flow as the grid view. The init block shares the inherited models map
 * with the helper, drawFace marks picked faces, and setColor and reset change the picks and
 * redraw.
 */
package app.ui.watchface.select

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.view.MotionEvent
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.moves.CubeModel
import app.cube.view.DownFacedBox
import app.feed.rx.ScreenUtils
import app.flow.dpToPx
import app.theme.ThemeManager
import app.flow.algorithm.geometry.Face2

class WatchFaceListView(context: Context, model: CubeModel) :
        DownFacedBox(context, model, listOf(), ScreenUtils.screenWidth()) {

    val helper = FaceSelectionHelper<CubeModel>()

    init {
        // Runs before paint is set up, as Kotlin runs initializers in declaration order; the
        // helper searches this same map on each press.
        helper.models = models
    }

    private val paint: Paint = Paint().apply {
        pathEffect = CornerPathEffect(dpToPx(1).toFloat())
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = ThemeManager.instance.getTheme().accentColor
        strokeWidth = this@WatchFaceListView.rimWidth
    }

    override fun drawFace(canvas: Canvas, face: Face2) {
        helper.drawIfSelected(canvas, paint, face)
        super.drawFace(canvas, face)
    }

    val selectedList: List<Pair<ColorMap<*>, Piece>>
        get() = helper.selectedPairs

    fun reset() {
        helper.clearSelection()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val scaleFactor = 1
        // Square: height equals the screen width because scaleFactor is 1, whatever the specs ask.
        setMeasuredDimension(ScreenUtils.screenWidth(), ScreenUtils.screenWidth() / scaleFactor)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val res = helper.handleTouch(event)
        // Redraws only when a release actually toggled a face.
        if(event.action == MotionEvent.ACTION_UP && res) {
            invalidate()
        }
        return res
    }

    fun setColor(color: Int) {
        helper.setFaceColor(color)
        invalidate()
    }

    /** Rebuilds the faces from the model's current colors. */
    fun updateColors() = updateModels()
}
