package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the half of the skewb around the DFR corner, count 1 being clockwise as seen from
 * that corner.
 */
class CubeSliceD(count: Int) : SliceMove(Axis.DiagonalC(false), count) {

    override fun getType(): Int = 403

    override fun inverse(): Turn = CubeSliceD(-count)

    override val shortName: String
        get() = "F"

    override val longName: String
        get() = "F"

    // The centers of the three faces at the corner, in clockwise order
    override val surfaceGroups: List<List<SkewbFace>>
        get() = listOf(listOf(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft))

    // The corner itself, then the three corners beside it, each taking the place of the next
    override fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>> =
        createSurfaceTriple(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft) to listOf(
            createSurfaceTriple(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRightBack),
            createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack),
            createSurfaceTriple(SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceUp)
        )
}
