/*
 * Draws a cube as an unfolded cross-shaped net that spans the screen width, and lets the user pick
 * stickers on it. Each sticker's square is computed once during construction from cellSize and
 * coordinate, then handed to the base class as quads. After that, the base's models go to a
 * FaceSelectionHelper, which both touch handling and drawFace consult.
 */
package app.ui.watchface.select

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.view.MotionEvent
import app.flow.dpToPx
import app.cube.model2.CubeStructure
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.Point2
import app.flow.algorithm.geometry.Quad
import d.b.d.a.p0.cube.CubeBase
import app.feed.rx.ScreenUtils
import app.theme.ThemeManager

class CubeView(context: Context, model: CubeStructure) :
    CubeBase(context, model, emptyList(), emptyList()) {

    /**
     * These are pixel sizes: margin pads the outer edge of the net, gap separates face blocks, and
     * spacing separates stickers within a face.
     */
    private val margin = dpToPx(12)
    private val gap = dpToPx(8)
    private val spacing = dpToPx(2)

    /**
     * Holds the selection state that touch handling, drawing, setColor and selectedList all share.
     */
    val helper = FaceSelectionHelper<CubeStructure>()
    /**
     * Four face blocks sit side by side. The width left after two margins, three gaps and each
     * block's size-1 spacings is split into 4*size cells and truncated. For example, with 1080 px
     * width, margin 36, gap 24, spacing 6 and size 3: (1080-72-72-48)/12 = 74.
     */
    private val cellSize: Int = (ScreenUtils.screenWidth() - margin * 2 - gap * 3 - (model as CubeStructure).run {
        size - 1} * 4 * spacing) / (model as CubeStructure).run {
        size * 4
    }

    // Offset in the unfolded net: block picks the face slot, cell the sticker inside that face.
    fun coordinate(block: Int, cell: Int): Float {
        // A block's stride is one gap plus a whole face, meaning size cells and size-1 spacings.
        // With the numbers above, the stride is 24+222+12 = 258, so coordinate(1, 2) = 36+258+2*80
        // = 454. The same formula serves both x and y.
        return (margin + block * (model as CubeStructure).run {
            gap + (this.size) * cellSize + spacing * (this.size - 1)
        } + cell * (spacing + cellSize)).toFloat()
    }

    /**
     * Corners run top-left, top-right, bottom-right, bottom-left. These initializers call
     * coordinate, so cellSize must be declared above them, or it would still read 0.
     */
    private val topFaces = (0 until (model as CubeStructure).run { size }).map { row ->
        (0 until (model as CubeStructure).run { size }).map { column ->
            listOf(
                Point2(coordinate(1, column), coordinate(0, row)),
                Point2(coordinate(1, column) + cellSize, coordinate(0, row)),
                Point2(coordinate(1, column) + cellSize, coordinate(0, row) + cellSize),
                Point2(coordinate(1, column), coordinate(0, row) + cellSize)
            )
        }
    }

    private val leftFaces = (0 until (model as CubeStructure).run { size }).map { row ->
        (0 until (model as CubeStructure).run { size }).map { column ->
            listOf(
                Point2(coordinate(0, column), coordinate(1, row)),
                Point2(coordinate(0, column) + cellSize, coordinate(1, row)),
                Point2(coordinate(0, column) + cellSize, coordinate(1, row) + cellSize),
                Point2(coordinate(0, column), coordinate(1, row) + cellSize)
            )
        }
    }

    private val frontFaces = (0 until (model as CubeStructure).run { size }).map { row ->
        (0 until (model as CubeStructure).run { size }).map { column ->
            listOf(
                Point2(coordinate(1, column), coordinate(1, row)),
                Point2(coordinate(1, column) + cellSize, coordinate(1, row)),
                Point2(coordinate(1, column) + cellSize, coordinate(1, row) + cellSize),
                Point2(coordinate(1, column), coordinate(1, row) + cellSize)
            )
        }
    }

    private val rightFaces = (0 until (model as CubeStructure).run { size }).map { row ->
        (0 until (model as CubeStructure).run { size }).map { column ->
            listOf(
                Point2(coordinate(2, column), coordinate(1, row)),
                Point2(coordinate(2, column) + cellSize, coordinate(1, row)),
                Point2(coordinate(2, column) + cellSize, coordinate(1, row) + cellSize),
                Point2(coordinate(2, column), coordinate(1, row) + cellSize)
            )
        }
    }

    private val backFaces = (0 until (model as CubeStructure).run { size }).map { row ->
        (0 until (model as CubeStructure).run { size }).map { column ->
            listOf(
                Point2(coordinate(3, column), coordinate(1, row)),
                Point2(coordinate(3, column) + cellSize, coordinate(1, row)),
                Point2(coordinate(3, column) + cellSize, coordinate(1, row) + cellSize),
                Point2(coordinate(3, column), coordinate(1, row) + cellSize)
            )
        }
    }

    private val downFaces = (0 until (model as CubeStructure).run { size }).map { row ->
        (0 until (model as CubeStructure).run { size }).map { column ->
            listOf(
                Point2(coordinate(1, column), coordinate(2, row)),
                Point2(coordinate(1, column) + cellSize, coordinate(2, row)),
                Point2(coordinate(1, column) + cellSize, coordinate(2, row) + cellSize),
                Point2(coordinate(1, column), coordinate(2, row) + cellSize)
            )
        }
    }

    /**
     * A selected sticker is filled solid in the accent colour, beneath the face that the base
     * draws over it.
     */
    private val fillPaint = Paint().apply {
        pathEffect = CornerPathEffect(dpToPx(1).toFloat())
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ThemeManager.theme.accentColor
        strokeWidth = rimWidth
    }

    init {
        // Quad receives the corners as top-left, top-right, bottom-left, bottom-right, which is
        // why the last two are swapped.
        setTopRect(topFaces.map { it.map { Quad(it[0], it[1], it[3], it[2]) } })
        setLeftRect(leftFaces.map { it.map { Quad(it[0], it[1], it[3], it[2]) } })
        setDownRect(downFaces.map { it.map { Quad(it[0], it[1], it[3], it[2]) } })
        setRightRect(rightFaces.map { it.map { Quad(it[0], it[1], it[3], it[2]) } })
        setFrontRect(frontFaces.map { it.map { Quad(it[0], it[1], it[3], it[2]) } })

        // The back face is laid out rotated by 180 degrees.
        (0 until (model as CubeStructure).run { size }).map { row ->
            (0 until backFaces[row].size).map { column ->
                backFaces[(model as CubeStructure).run { size } - row - 1][(model as CubeStructure).run { size } - column - 1]
            }
        }.also {
            // Sticker [r][c] takes the square at [size-1-r][size-1-c]; for size 3, [0][0] lands in
            // the bottom-right cell of the back block.
            setBackRect(it.map { it.map { Quad(it[0], it[1], it[3], it[2]) } })
        }
        notifyModelUpdate()
        // The helper gets models only after every face rect is set and notifyModelUpdate has run.
        helper.models = models
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height reaches the bottom-right corner of the last down sticker, plus margin, so the
        // bottom padding matches the top.
        setMeasuredDimension(
            ScreenUtils.screenWidth(),
            (margin + downFaces[(model as CubeStructure).run { size } - 1][(model as CubeStructure).run { size } - 1][2].y).toInt()
        )
    }

    /**
     * The highlight is painted first, so the base's face drawing lands on top of it.
     */
    override fun drawFace(canvas: Canvas, face: Face2) {
        helper.drawIfSelected(canvas, fillPaint, face)
        super.drawFace(canvas, face)
    }

    fun setColor(color: Int) {
        helper.setFaceColor(color)
        invalidate()
    }

    val selectedList get() = helper.selectedPairs

    /**
     * Only a consumed ACTION_UP redraws. Returning false for ACTION_DOWN stops the rest of that
     * gesture from reaching this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val consumed = helper.handleTouch(event)
        if (event.action == MotionEvent.ACTION_UP && consumed) invalidate()
        return consumed
    }

    fun clearSelection() {
        helper.clearSelection()
        invalidate()
    }
}
