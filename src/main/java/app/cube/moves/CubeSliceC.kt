package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the half of the skewb around the DLB corner, count 1 being clockwise as seen from
 * that corner.
 */
class CubeSliceC(count: Int) : SliceMove(Axis.DiagonalD(true), count) {

    override fun getType(): Int = 402

    override fun inverse(): Turn = CubeSliceC(-count)

    override val shortName: String
        get() = "B"

    override val longName: String
        get() = "B"

    // The centers of the three faces at the corner, in clockwise order
    override val surfaceGroups: List<List<SkewbFace>>
        get() = listOf(listOf(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRightBack))

    // The corner itself, then the three corners beside it, each taking the place of the next
    override fun pairs(): Pair<SurfaceTriple, List<SurfaceTriple>> =
        createSurfaceTriple(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRightBack) to listOf(
            createSurfaceTriple(SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft),
            createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight),
            createSurfaceTriple(SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceUp)
        )
}
