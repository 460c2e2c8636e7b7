package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the half of the skewb around the DBR corner, count 1 being clockwise as seen from
 * that corner.
 */
class CubeSliceB(count: Int) : SliceMove(Axis.DiagonalB(true), count) {

    override fun getType(): Int = 401

    override fun inverse(): Turn = CubeSliceB(-count)

    override val shortName: String
        get() = "R"

    override val longName: String
        get() = "R"

    // The centers of the three faces at the corner, in clockwise order
    override val surfaceGroups: List<List<SkewbFace>>
        get() = listOf(listOf(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceDown))

    // The corner itself, then the three corners beside it, each taking the place of the next
    override fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>> =
        createSurfaceTriple(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceDown) to listOf(
            createSurfaceTriple(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceUp),
            createSurfaceTriple(SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeftBack),
            createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceLeft)
        )
}
