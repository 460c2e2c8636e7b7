package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the half of the skewb around the UBR corner, count 1 being clockwise as seen from
 * that corner.
 */
class CubeSliceE(count: Int) : SliceMove(Axis.DiagonalA(false), count) {

    override fun getType(): Int = 404

    override fun inverse(): Turn = CubeSliceE(-count)

    override val shortName: String
        get() = "r"

    override val longName: String
        get() = "r"

    // The centers of the three faces at the corner, in clockwise order
    override val surfaceGroups: List<List<SkewbFace>>
        get() = listOf(listOf(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRightBack))

    // The corner itself, then the three corners beside it, each taking the place of the next
    override fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>> =
        createSurfaceTriple(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRightBack) to listOf(
            createSurfaceTriple(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeft),
            createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceLeftBack),
            createSurfaceTriple(SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceDown)
        )
}
