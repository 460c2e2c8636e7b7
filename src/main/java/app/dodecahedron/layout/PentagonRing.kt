/*
 * Lays out five quadrilateral bands, one per edge, between an outer pentagon spanning the full
 * width and a smaller inner pentagon. The band paths are drawn over the base view. Each model
 * center whose mask matches one of five surface kinds gets a FaceModel built on its band's
 * corners.
 */
package app.dodecahedron.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.cube.model.CubeModel
import app.cube.model.Surface.BackKind as BACK
import app.cube.model.Surface.DownKind as DOWN
import app.cube.model.Surface.FrontKind as FRONT
import app.cube.model.Surface.LeftKind as LEFT
import app.cube.model.Surface.MegaminxFaceUp as UP
import app.flow.algorithm.face.Arrow2
import app.flow.algorithm.face.Face
import app.flow.algorithm.face.FaceModel
import app.flow.bitwiseOrAll
import app.flow.line

internal class PentagonRing(
    context: Context,
    model: CubeModel,
    width: Int,
    arrows: List<Arrow2>
) : PentagonSurfaceLayout(context, model, width, arrows) {
  /**
   * Fraction of width cut from each side for the inner pentagon's square, so width 500 gives an
   * inner square from 50 to 450.
   */
  override fun outerInset(): Float
    = 0.1f

  override fun innerInset(): Float
    = 0.25f

  private val spokePaths: List<Path>

  init {
    val outerCanvas = RectF(0f, 0f, width.toFloat(), width.toFloat())
    // Only five points are kept, and consecutive indices, with 4 wrapping to 0, are treated as the
    // edges.
    val outerBox =
        outerCanvas.pentagonPoints(pentagonSides = 5).subList(0, 5)

    val innerCanvas =
        RectF(
            width * outerInset(),
            width * outerInset(),
            width * (1 - outerInset()),
            width * (1 - outerInset()),
        )
    val innerBox =
        innerCanvas.pentagonPoints(pentagonSides = 5).subList(0, 5)

    // Points at 0.667 and 0.333 along each inner edge bound its middle third, which becomes a
    // band's inner side.
    val innerOne = lerp(innerBox[0], innerBox[1], 0.667f)
    val innerTwo = lerp(innerBox[0], innerBox[1], 0.333f)

    val innerThree = lerp(innerBox[1], innerBox[2], 0.667f)
    val innerFour = lerp(innerBox[1], innerBox[2], 0.333f)

    val innerFive = lerp(innerBox[2], innerBox[3], 0.667f)
    val innerSix = lerp(innerBox[2], innerBox[3], 0.333f)

    val innerSeven = lerp(innerBox[3], innerBox[4], 0.667f)
    val innerEight = lerp(innerBox[3], innerBox[4], 0.333f)

    val innerNine = lerp(innerBox[4], innerBox[0], 0.667f)
    val innerTen = lerp(innerBox[4], innerBox[0], 0.333f)

    // Equals 0.3, so each band takes 40% of an outer edge but only a third of an inner edge and
    // widens outward.
    val centerDivider = 1 - 0.7f

    val centerOne = lerp(outerBox[0], outerBox[1], 0.7f)
    val centerTwo = lerp(outerBox[0], outerBox[1], centerDivider)

    val centerThree = lerp(outerBox[1], outerBox[2], 0.7f)
    val centerFour = lerp(outerBox[1], outerBox[2], centerDivider)

    val centerFive = lerp(outerBox[2], outerBox[3], 0.7f)
    val centerSix = lerp(outerBox[2], outerBox[3], centerDivider)

    val centerSeven = lerp(outerBox[3], outerBox[4], 0.7f)
    val centerEight = lerp(outerBox[3], outerBox[4], centerDivider)

    val centerNine = lerp(outerBox[4], outerBox[0], 0.7f)
    val centerTen = lerp(outerBox[4], outerBox[0], centerDivider)

    val l = mutableListOf<Path>()

    // Each path goes inner, outer, outer, inner, so its corners run around the band without
    // crossing.
    l.add(Path().apply { line(innerOne, centerOne, centerTwo, innerTwo) })
    l.add(Path().apply { line(innerThree, centerThree, centerFour, innerFour) })
    l.add(Path().apply { line(innerFive, centerFive, centerSix, innerSix) })
    l.add(Path().apply { line(innerSeven, centerSeven, centerEight, innerEight) })
    l.add(Path().apply { line(innerNine, centerNine, centerTen, innerTen) })

    spokePaths = l.toList()

    // Edge 0–1 goes to UP, 1–2 to BACK, 2–3 to FRONT, 3–4 to LEFT and 4–0 to DOWN, with the same
    // corner order as the spoke path. Centers matching none of these masks get no entry in models.
    model.centers.forEach { center ->
      when (center.mask()) {
        bitwiseOrAll(FRONT) -> models[center] = FaceModel(
            center = center,
            gravityUpward = FRONT,
            points = listOf(innerFive, centerFive, centerSix, innerSix)
        )
        bitwiseOrAll(LEFT) -> models[center] = FaceModel(
            center = center,
            gravityUpward = LEFT,
            points = listOf(innerSeven, centerSeven, centerEight, innerEight)
        )
        bitwiseOrAll(DOWN) -> models[center] = FaceModel(
            center = center,
            gravityUpward = DOWN,
            points = listOf(innerNine, centerNine, centerTen, innerTen)
        )
        bitwiseOrAll(UP) -> models[center] = FaceModel(
            center = center,
            gravityUpward = UP,
            points = listOf(innerOne, centerOne, centerTwo, innerTwo)
        )
        bitwiseOrAll(BACK) -> models[center] = FaceModel(
            center = center,
            gravityUpward = BACK,
            points = listOf(innerThree, centerThree, centerFour, innerFour)
        )
        else -> {}
      }
    }
  }

  /**
   * Spokes are drawn after super.draw, so they appear on top of what the base layout paints.
   */
  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    spokePaths.forEach { path ->
      canvas.drawPath(path, rimPaint)
    }
  }
}
