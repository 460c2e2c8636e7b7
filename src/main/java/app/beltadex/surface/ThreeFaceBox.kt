/*
 * Lays out an equilateral triangle inside a framed-by-framed square and splits it into front, left
 * and right faces that all share the inner vertex dVertex. Each face pairs that vertex with two
 * outer corners, and populateModels runs once all three are assigned.
 */
package app.beltadex.surface

import android.content.Context
import app.flow.algorithm.face.Arrow2
import app.flow.algorithm.face.Face
import app.flow.algorithm.face.Point2
import app.model.layout.BeltadexModel
import kotlin.math.sqrt

/**
 * Splits the triangle into three faces that meet at an inner vertex.
 */
class ThreeFaceBox(
    context: Context,
    model: BeltadexModel,
    arrows: List<Arrow2>,
    framed: Int
) : BeltadexSurfaces(context, model, arrows) {

  init {
    val middle = framed / 2f
    val margin = framed / 10f
    val side = framed * 0.8f
    val aVertex = Point2(
        middle,
        margin
    )
    val bVertex = Point2(
        middle - (side / sqrt(3f)),
        framed - margin
    )
    val cVertex = Point2(
        middle + (side / sqrt(3f)),
        framed - margin
    )
    // The triangle's height equals side, so two thirds of it below aVertex is the centroid; with
    // framed 300 this gives (150, 190).
    val dVertex = Point2(middle, margin + (side * 2f / 3))

    front = subdivideFaces(
        dVertex,
        bVertex,
        cVertex
    )
    left = subdivideFaces(
        dVertex,
        aVertex,
        bVertex
    )
    right = subdivideFaces(
        dVertex,
        cVertex,
        aVertex
    )

    populateModels()
  }
}
