package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx DBL: turn of the MegaminxFaceDown2 layer.
 */
class CubeMoveC(count: Int) : LayerTurn(Surface.MegaminxFaceDown2, count) {

    override fun getType(): Int = 510

    override fun inverse(): Turn = CubeMoveC(-count)

    override fun getPrefix(): String = "DBL"
}
