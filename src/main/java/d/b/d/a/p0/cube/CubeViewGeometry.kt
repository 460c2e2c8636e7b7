package d.b.d.a.p0.cube

import app.cube.model2.CubeFace
import app.flow.algorithm.geometry.Point2
import app.flow.algorithm.geometry.Quad

/**
 * The point [d] further down: the views here stack their second picture below the first.
 */
fun Point2.offset(d: Float): Point2 = offset(0f, d)

/**
 * Corners of a grid quad, given in the order top-left, top-right, bottom-left, bottom-right.
 */
val Quad.topLeft: Point2 get() = points()[0]
val Quad.bottomLeft: Point2 get() = points()[2]

/**
 * The x where the quad's top side ends on the right (its top-right corner): the side strips join
 * the grid cell there.
 */
fun Quad.getCenterX(): Float = points()[1].x

/**
 * The quad moved [d] down, into the view's second picture.
 */
fun Quad.shrink(d: Float): Quad = translate(0f, d) as Quad

/**
 * The faces by the number of their mask bit: 2 down, 4 right, 6 back.
 */
val CubeFace.Companion.CubeFaceTwo: CubeFace get() = CubeFace.Bottom
val CubeFace.Companion.CubeFaceFour: CubeFace get() = CubeFace.Bottom2
val CubeFace.Companion.CubeFaceSix: CubeFace get() = CubeFace.Back
