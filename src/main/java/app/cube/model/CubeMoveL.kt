package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx DBR: turn of the MegaminxFaceDown4 layer.
 */
class CubeMoveL(count: Int) : LayerTurn(Surface.MegaminxFaceDown4, count) {

    override fun getType(): Int = 511

    override fun inverse(): Turn = CubeMoveL(-count)

    override fun getPrefix(): String = "DBR"
}
