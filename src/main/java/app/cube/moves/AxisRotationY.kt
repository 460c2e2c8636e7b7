/*
 * Whole-skewb turn about Y that leaves the Up and Down centers in place. The four side centers
 * form one cycle, and the corners form two rings of four: the Up corners and the Down corners.
 * Both rings go through quarterTurnCycles with this turn's count before they are looked up in the
 * model.
 */
package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the whole skewb about the Y axis (y), count 1 being a clockwise quarter turn.
 */
class AxisRotationY(count: Int) : RotationMove(Axis.AxisY(true), count) {

    /**
     * Type code 409, between x (408) and z (410).
     */
    override fun getType(): Int = 409

    /**
     * The inverse is the same axis with the count negated, so y with count 2 is undone by count
     * -2.
     */
    override fun inverse(): Turn = AxisRotationY(-count)

    /**
     * Both names are "y".
     */
    override val shortName: String
        get() = "y"

    override val longName: String
        get() = "y"

    // The four side centers, each taking the place of the next
    override val surfaceGroups: List<List<SkewbFace>>
        get() = quarterTurnCycles(listOf(SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight), count)

    /**
     * The first ring holds the four corners touching Up, and the second holds the four touching
     * Down. Triples with no corner of equal coordinate in model.corners are dropped from their
     * cycle rather than failing.
     */
    override fun cornerPieces(model: CubeModel): List<List<PieceModel>> =
        listOf(
            listOf(createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceLeft),
                createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack),
                createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack),
                createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight)),
            listOf(createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceRight),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight))
        )
            .flatMap { quarterTurnCycles(it, count) }
            .map { group -> group.mapNotNull { surface -> model.corners.firstOrNull { it.coordinate == surface } } }
}
