/*
 * Whole-skewb turn about Z that holds the Left and RightBack centers still. Up, Right, Down and
 * LeftBack cycle, and the corners move in two rings of four: those on Left and those on RightBack.
 * The cycles come from quarterTurnCycles for the count and are then matched to the model's corner
 * pieces by coordinate.
 */
package app.cube.moves

import puzzle.cube.notation.Turn

/**
 * Turn of the whole skewb about the Z axis (z), count 1 being a clockwise quarter turn.
 */
class AxisRotationZ(count: Int) : RotationMove(Axis.AxisZ(true), count) {

    /**
     * Type code 410, the last of the three whole-skewb turns (x 408, y 409).
     */
    override fun getType(): Int = 410

    /**
     * Undone by the same turn with the count negated.
     */
    override fun inverse(): Turn = AxisRotationZ(-count)

    /**
     * The short and long names are both "z".
     */
    override val shortName: String
        get() = "z"

    override val longName: String
        get() = "z"

    // The four side centers, each taking the place of the next
    override val surfaceGroups: List<List<SkewbFace>>
        get() = quarterTurnCycles(listOf(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeftBack), count)

    /**
     * The first ring is every corner touching Left, and the second every corner touching
     * RightBack. A triple not found by coordinate among model.corners is left out of its cycle by
     * mapNotNull.
     */
    override fun cornerPieces(model: CubeModel): List<List<PieceModel>> =
        listOf(
            listOf(createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRight, SkewbFace.SkewbFaceLeft),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceRight),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack),
                createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeft, SkewbFace.SkewbFaceLeftBack)),
            listOf(createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceRightBack, SkewbFace.SkewbFaceRight),
                createSurfaceTriple(SkewbFace.SkewbFaceDown, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack),
                createSurfaceTriple(SkewbFace.SkewbFaceUp, SkewbFace.SkewbFaceLeftBack, SkewbFace.SkewbFaceRightBack))
        )
            .flatMap { quarterTurnCycles(it, count) }
            .map { group -> group.mapNotNull { surface -> model.corners.firstOrNull { it.coordinate == surface } } }
}
