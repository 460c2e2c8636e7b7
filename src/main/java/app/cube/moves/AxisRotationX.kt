/*
 * Whole-skewb turn about X that leaves the Right and LeftBack centers in place. The other four
 * centers form one cycle, and the corners move in two rings of four, one ring round each of those
 * two faces. Each ring is split by quarterTurnCycles for this turn's count, and the result is then
 * resolved against the model's corners.
 */
package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the whole skewb about the X axis (x), count 1 being a clockwise quarter turn.
 */
class AxisRotationX(count: Int) : RotationMove(Axis.AxisX(true), count) {

    /**
     * Type code 408; the Y and Z turns use 409 and 410.
     */
    override fun getType(): Int = 408

    /**
     * Negating the count turns the same axis back, so x with count 1 is undone by count -1.
     */
    override fun inverse(): Turn = AxisRotationX(-count)

    /**
     * The short and long names agree, so notation shows x either way.
     */
    override val shortName: String
        get() = "x"

    override val longName: String
        get() = "x"

    // The four side centers, each taking the place of the next
    override val surfaceGroups: List<List<SkewbFace>>
        get() = quarterTurnCycles(listOf(SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceDown), count)

    /**
     * The first ring is the four corners touching Right, the second the four touching LeftBack.
     * Each triple is swapped for the model corner whose coordinate equals it, and mapNotNull drops
     * a triple with no match, so a cycle can come out shorter than four.
     */
    override fun cornerPieces(model: CubeModel): List<List<PieceModel>> =
        listOf(
            listOf(createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceLeft),
                createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceRight)),
            listOf(createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack),
                createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack))
        )
            .flatMap { quarterTurnCycles(it, count) }
            .map { group -> group.mapNotNull { surface -> model.corners.firstOrNull { it.coordinate == surface } } }
}
