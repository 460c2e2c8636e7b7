package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx BR: turn of the MegaminxFaceUp4 layer.
 */
class CubeMoveM(count: Int) : LayerTurn(Surface.MegaminxFaceUp4, count) {

    override fun getType(): Int = 507

    override fun inverse(): Turn = CubeMoveM(-count)

    override fun getPrefix(): String = "BR"
}
