package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx DR: turn of the MegaminxFaceDown5 layer.
 */
class CubeMoveJ(count: Int) : LayerTurn(Surface.MegaminxFaceDown5, count) {

    override fun getType(): Int = 509

    override fun inverse(): Turn = CubeMoveJ(-count)

    override fun getPrefix(): String = "DR"
}
