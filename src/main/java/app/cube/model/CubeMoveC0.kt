package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx y: the whole puzzle turned about the axis of MegaminxFaceUp.
 */
class CubeMoveC0(count: Int) : PartTurn(CubeAxisType.Rotation(Surface.MegaminxFaceUp), count, null) {

    override fun getType(): Int = 512

    override fun inverse(): Turn = CubeMoveC0(-count)

    override fun getPrefix(): String = "y"
}
