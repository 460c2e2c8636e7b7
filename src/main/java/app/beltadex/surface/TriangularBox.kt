/*
 * Builds a flat net of four equilateral triangles: a front triangle plus three neighbours made by
 * turning its corners 60 about a shared corner. Each neighbour is shifted outward by the margin so
 * a gap separates it from the front, and populateModels runs after all four are subdivided.
 */
package app.beltadex.surface

import android.content.Context
import app.flow.algorithm.face.Arrow2
import app.flow.algorithm.face.Face
import app.flow.algorithm.face.Point2
import app.model.layout.BeltadexModel
import kotlin.math.sqrt

open class TriangularBox(
    context: Context,
    model: BeltadexModel,
    arrows: List<Arrow2>,
    framed: Int
) : BeltadexSurfaces(context, model, arrows) {
  init {
    val margin = framed * 0.02f
    val middle = framed / 2f
    // face is half the triangle's side, so front is 2·face wide and sqrt(3)·face tall; framed 400
    // gives margin 8, face 92 and height about 159.3.
    val face = (framed - (margin * 4)) / 2 / 2
    val height = sqrt(3f) * face
    val frontFaceA = Point2(middle, margin)
    val frontFaceB = Point2(middle - face, margin + height)
    val frontFaceC = Point2(middle + face, margin + height)

    front = subdivideFaces(
        frontFaceA,
        frontFaceB,
        frontFaceC
    )

    val leftFaceA = frontFaceA
    val leftFaceB = frontFaceB.rotate(leftFaceA, 60)
    val leftFaceC = frontFaceC.rotate(leftFaceA, 60)

    left = subdivideFaces(
        leftFaceA,
        leftFaceB,
        leftFaceC
    ).map { face ->
      face.map { it.translate(-margin, 0f) }
    }

    val rightFaceA = frontFaceA
    val rightFaceB = frontFaceB.rotate(rightFaceA, -60)
    val rightFaceC = frontFaceC.rotate(rightFaceA, -60)

    right = subdivideFaces(
        rightFaceA,
        rightFaceB,
        rightFaceC
    ).map { face ->
      face.map { it.translate(margin, 0f) }
    }

    // The down triangle keeps the front's lower edge B–C and takes C turned 60 about B as its
    // third corner, then moves down by the margin.
    val downFaceA = frontFaceB
    val downFaceB = frontFaceC.rotate(downFaceA, 60)
    val downFaceC = frontFaceC

    down = subdivideFaces(
        downFaceA,
        downFaceB,
        downFaceC
    ).map { face ->
      face.map { it.translate(0f, margin) }
    }

    populateModels()
  }
}
