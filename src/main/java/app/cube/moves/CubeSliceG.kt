package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the half of the skewb around the ULB corner, count 1 being clockwise as seen from
 * that corner.
 */
class CubeSliceG(count: Int) : SliceMove(Axis.DiagonalC(true), count) {

    override fun getType(): Int = 406

    override fun inverse(): Turn = CubeSliceG(-count)

    override val shortName: String
        get() = "U"

    override val longName: String
        get() = "b"

    // The centers of the three faces at the corner, in clockwise order
    override val surfaceGroups: List<List<SkewbFace>>
        get() = listOf(listOf(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceUp))

    // The corner itself, then the three corners beside it, each taking the place of the next
    override fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>> =
        createSurfaceTriple(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceUp) to listOf(
            createSurfaceTriple(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceDown),
            createSurfaceTriple(SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRight),
            createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceLeft)
        )
}
