package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the half of the skewb around the UFL corner, count 1 being clockwise as seen from
 * that corner.
 */
class CubeSliceF(count: Int) : SliceMove(Axis.DiagonalB(false), count) {

    override fun getType(): Int = 405

    override fun inverse(): Turn = CubeSliceF(-count)

    override val shortName: String
        get() = "l"

    override val longName: String
        get() = "l"

    // The centers of the three faces at the corner, in clockwise order
    override val surfaceGroups: List<List<SkewbFace>>
        get() = listOf(listOf(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeft))

    // The corner itself, then the three corners beside it, each taking the place of the next
    override fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>> =
        createSurfaceTriple(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeft) to listOf(
            createSurfaceTriple(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRightBack),
            createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceRight),
            createSurfaceTriple(SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceDown)
        )
}
