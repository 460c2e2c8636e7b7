package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the half of the skewb around the DFL corner, count 1 being clockwise as seen from
 * that corner.
 */
class CubeSliceA(count: Int) : SliceMove(Axis.DiagonalA(true), count) {

    override fun getType(): Int = 400

    override fun inverse(): Turn = CubeSliceA(-count)

    override val shortName: String
        get() = "L"

    override val longName: String
        get() = "L"

    // The centers of the three faces at the corner, in clockwise order
    override val surfaceGroups: List<List<SkewbFace>>
        get() = listOf(listOf(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceDown))

    // The corner itself, then the three corners beside it, each taking the place of the next
    override fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>> =
        createSurfaceTriple(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceDown) to listOf(
            createSurfaceTriple(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceUp),
            createSurfaceTriple(SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRight),
            createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack)
        )
}
