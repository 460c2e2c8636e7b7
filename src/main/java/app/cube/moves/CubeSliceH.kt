package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the half of the skewb around the URF corner, count 1 being clockwise as seen from
 * that corner.
 */
class CubeSliceH(count: Int) : SliceMove(Axis.DiagonalD(false), count) {

    override fun getType(): Int = 407

    override fun inverse(): Turn = CubeSliceH(-count)

    override val shortName: String
        get() = "f"

    override val longName: String
        get() = "f"

    // The centers of the three faces at the corner, in clockwise order
    override val surfaceGroups: List<List<SkewbFace>>
        get() = listOf(listOf(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceUp))

    // The corner itself, then the three corners beside it, each taking the place of the next
    override fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>> =
        createSurfaceTriple(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceUp) to listOf(
            createSurfaceTriple(SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceDown),
            createSurfaceTriple(SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeftBack),
            createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceRightBack)
        )
}
