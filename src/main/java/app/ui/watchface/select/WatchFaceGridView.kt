/*
 * Builds and shows six tappable bars, three for the middle-layer color map at angle 180 and three
 * for the one at angle 0, placed around a rim added through the base class. buildModels computes
 * the bar corners from the given size and stores them in the inherited models map, which the init
 * block then shares with a FaceSelectionHelper. Touches go to the helper, drawing asks it to mark
 * chosen faces, and setColor recolors them. selectedList exposes the chosen pairs.
 */
package app.ui.watchface.select

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.view.MotionEvent
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.feed.rx.ScreenUtils
import app.flow.dpToPx
import app.theme.ThemeManager
import app.cube.sq1.MiddleSQ1Coordinate
import app.puzzle.core.model.svg.SvgPuzzleModel
import app.cube.sq1.Surface
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.FaceMap
import app.cube.geometry.Point2
import app.cube.tiles.TileGridBase
import kotlin.math.sqrt

class WatchFaceGridView(context: Context, model: SvgPuzzleModel, size: Int = ScreenUtils.screenWidth()) :
        TileGridBase(context, model, listOf(), 0) {

    val helper = FaceSelectionHelper<SvgPuzzleModel>()
    /**
     * Set up before the init block runs, since Kotlin runs property initializers and init blocks
     * in declaration order; rimWidth comes from the base class.
     */
    private val paint: Paint = Paint().apply {
        pathEffect = CornerPathEffect(dpToPx(1).toFloat())
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = ThemeManager.instance.getTheme().accentColor
        strokeWidth = this@WatchFaceGridView.rimWidth
    }

    init {
        buildModels(size, model)
        helper.models = models
    }

    override fun drawFace(canvas: Canvas, face: Face2) {
        // The marker is drawn first and the face afterwards, on top of it.
        helper.drawIfSelected(canvas, paint, face)
        super.drawFace(canvas, face)
    }

    /**
     * Example with size 1000: y0 = 250 and yd = 300, so yb = (300, 250) and yc = (700, 250); rim =
     * 125 and short = 125 / 1.366 ≈ 91.5.
     */
    fun buildModels(size: Int, model: SvgPuzzleModel) {
        val side = size.toFloat()
        val y0 = side / 4
        val yd = 1.2f * y0
        val yb = Point2(yd, y0)
        val yc = Point2(side - yd, yb.y)
        val rim = y0 * 0.5f
        val short = rim / ((sqrt(3f) + 1) / 2)
        addRim(short, rim, yb, yc, 1.5f)
        // Read after addRim; when either is null no bars are built and this method adds nothing to
        // models.
        val s0 = outLong
        val s1 = outShort
        // Bar outlines for the middle-layer pieces at 180° and at 0°
        if(s0 != null && s1 != null) {
            val bb = rotateAround(s0, yb, 315)
            val bl = rotateAround(s0, yb, 225)
            val ra = rotateAround(s0, yb, 45)
            val br = rotateAround(s0, yb, 135)
            val oq = rotateAround(s1, yb, 195)
            val st = rotateAround(s1, yb, 165)

            // Bars are 5% of the side thick, 50 for size 1000; qp is half of bb's coordinates
            // after subtracting that gap.
            val gap = .05f * side
            val qp = Point2((bb.x - gap) / 2, (bb.y - gap) / 2)
            // Horizontal distance from bb to oq, used to step bars further to the right.
            val ow = oq.x - bb.x
            // tut3 is a bar gap thick from bb.x to oq.x, hmb an upright bar gap wide at x = qp.x
            // from bb.y to bl.y, and hrl a level bar at y = qp.y from bb.x to oq.x + ow.
            val tut3 = listOf(Point2(bb.x, bl.y + qp.y), Point2(oq.x, oq.y + qp.y), Point2(oq.x, oq.y + qp.y + gap), Point2(bb.x, bl.y + qp.y + gap))
            val sb = qp.x + gap
            val hmb = listOf(Point2(qp.x, bb.y), Point2(sb, bb.y), Point2(sb, bl.y), Point2(qp.x, bl.y))
            val hrl = listOf(Point2(bb.x, qp.y), Point2(oq.x + ow, qp.y), Point2(oq.x + ow, qp.y + gap), Point2(bb.x, qp.y + gap))

            // Mirrors qp.x from the right edge, so hls is hmb reflected across the width: with
            // side 1000 and qp.x 100, hmb spans x 100..150 and hls spans 850..900.
            val am = side - qp.x
            val hls = listOf(Point2(am - gap, bb.y), Point2(am, bb.y), Point2(am, bl.y), Point2(am - gap, bl.y))

            // Every color map's coordinate must be a MiddleSQ1Coordinate or the cast throws; only
            // the first map with angle 180 is used.
            val m180Boxes = model.colorMaps.firstOrNull { (it.coordinate as MiddleSQ1Coordinate).angle == 180 }
            if(m180Boxes != null) {
                val points = listOf(tut3, hmb, hrl)

                val colorMap = mutableMapOf<Piece, Face2>()
                // Front, Side and Back take the outlines at indices 0, 1 and 2; a surface absent
                // from the color map gives a null color.
                listOf(Surface.Front.instance, Surface.Side.instance, Surface.Back.instance).forEachIndexed { ix, surface ->
                    colorMap[surface] = Face2(points[ix], m180Boxes.colors[surface]?.resolveColor(), allowPress = true)
                }
                models[m180Boxes] = FaceMap(colorMap)
            }
            val m0Boxes = model.colorMaps.firstOrNull { (it.coordinate as MiddleSQ1Coordinate).angle == 0 }
            if(m0Boxes != null) {
                // When flipped, the front bar reaches oq.x + 3·ow instead of oq.x + 2·ow, and the
                // back bar ends at oq.x + ow instead of oq.x + 2·ow.
                val pointsR = if(!(m0Boxes.coordinate as MiddleSQ1Coordinate).flipped) {
                    val reach = ow * 2
                    listOf(listOf(Point2(oq.x + ow, qp.y), Point2(oq.x + reach, qp.y), Point2(oq.x + reach, qp.y + gap), Point2(oq.x + ow, qp.y + gap)),
                            hls,
                            listOf(Point2(bb.x + ow, bl.y + qp.y), Point2(oq.x + reach, oq.y + qp.y), Point2(oq.x + reach, oq.y + qp.y + gap), Point2(bb.x + ow, bl.y + qp.y + gap)))
                } else {
                    val reach = ow * 3
                    listOf(listOf(Point2(oq.x + ow, qp.y), Point2(oq.x + reach, qp.y), Point2(reach + oq.x, qp.y + gap), Point2(oq.x + ow, qp.y + gap)),
                            hls,
                            listOf(Point2(bb.x + ow, bl.y + qp.y), Point2(oq.x + ow, oq.y + qp.y), Point2(oq.x + ow, oq.y + qp.y + gap), Point2(bb.x + ow, bl.y + qp.y + gap)))
                }
                val colorMap = mutableMapOf<Piece, Face2>()
                listOf(Surface.Front.instance, Surface.Side.instance, Surface.Back.instance).forEachIndexed { ix, surface ->
                    colorMap[surface] = Face2(pointsR[ix], m0Boxes.colors[surface]?.resolveColor(), allowPress = true)
                }
                models[m0Boxes] = FaceMap(colorMap)
            }
        }
    }

    fun reset() {
        helper.clearSelection()
        invalidate()
    }

    /**
     * Returns the helper's own list, not a snapshot, so it reflects later taps.
     */
    val selectedList: List<Pair<ColorMap<*>, Piece>>
        get() = helper.selectedPairs

    /**
     * Ignores the measure specs: width is the screen width and height is half of it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val scaleFactor = 2
        setMeasuredDimension(ScreenUtils.screenWidth(), ScreenUtils.screenWidth() / scaleFactor)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val res = helper.handleTouch(event)
        // Redraws only after a release that toggled a face; presses and moves change nothing that
        // is drawn.
        if(event.action == MotionEvent.ACTION_UP && res) {
            invalidate()
        }
        return res
    }

    fun setColor(color: Int) {
        // Invalidates because the helper only changes each selected face's colorId.
        helper.setFaceColor(color)
        invalidate()
    }
}
