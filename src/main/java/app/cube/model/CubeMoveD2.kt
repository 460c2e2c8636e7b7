package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx B: turn of the MegaminxFaceDown3 layer.
 */
class CubeMoveD2(count: Int) : LayerTurn(Surface.MegaminxFaceDown3, count) {

    override fun getType(): Int = 505

    override fun inverse(): Turn = CubeMoveD2(-count)

    override fun getPrefix(): String = "B"
}
