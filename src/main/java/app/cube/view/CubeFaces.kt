/*
 * Places the key points of a cube view inside a width-wide square, takes midpoints with lerp, and
 * builds up, left, right and two back face sets with subdivideFaces. The open fill hook ends
 * construction so a subclass can delay model updates.
 */
package app.cube.view

import android.content.Context
import app.cube.moves.CubeModel
import app.flow.algorithm.face.Arrow2
import app.flow.algorithm.face.Face
import app.flow.algorithm.face.Point2
import kotlin.math.sqrt

open class CubeFaces(
    context: Context,
    model: CubeModel,
    arrows: List<Arrow2>,
    width: Int
) : CubeFaceView(
    context,
    model,
    arrows
) {

  /**
   * It is declared before init so it is set when init reads it. The subtraction and /4 use integer
   * division, so width 410 truncates 92.25 to 92.
   */
  val perWidth: Float = ((width - width / 10) / 4 / sqrt(3.0) * 2).toFloat()

  init {
    val margin = width / 20f
    val box = width / 2f
    val bar = width - margin
    val face = margin + perWidth
    val area = Point2(box, margin)
    val cuff = Point2(margin, margin)
    val pets = Point2(margin, face)
    val hobs = Point2(bar, margin)
    val hogs = Point2(bar, face)
    val feet = Point2(box, face)
    val feat = Point2(box, face + perWidth)
    val prop = pets.lerp(feat, 0.5f)
    val moon = cuff.lerp(feet, 0.5f)
    val pear = hobs.lerp(feet, 0.5f)
    val pace = hogs.lerp(feat, 0.5f)
    upFaces = subdivideFaces(area, pear, moon, feet)
    leftFaces = subdivideFaces(moon, feet, feet.rotate(moon, 60), pear.rotate(moon, 60))
    rightFaces = subdivideFaces(feet, pear, pear.rotate(moon, 60), feet.rotate(pear, -60))
    leftBackFaces = subdivideFaces(Point2(margin, margin), moon, pets, prop)
    rightBackFaces = subdivideFaces(pear, Point2(bar, margin), pace, hogs)
    fill()
  }

  /**
   * Called from the base init, so an override runs before the subclass's own init blocks;
   * DownFacedBox leaves it empty and calls updateModels after setting downFaces.
   */
  open fun fill() {
    updateModels()
  }
}
