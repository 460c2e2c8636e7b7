package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx DL: turn of the MegaminxFaceDown1 layer.
 */
class CubeMoveI(count: Int) : LayerTurn(Surface.MegaminxFaceDown1, count) {

    override fun getType(): Int = 508

    override fun inverse(): Turn = CubeMoveI(-count)

    override fun getPrefix(): String = "DL"
}
