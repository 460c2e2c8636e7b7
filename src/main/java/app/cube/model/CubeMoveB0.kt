package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx U: turn of the MegaminxFaceUp layer.
 */
class CubeMoveB0(count: Int) : LayerTurn(Surface.MegaminxFaceUp, count) {

    override fun getType(): Int = 500

    override fun inverse(): Turn = CubeMoveB0(-count)

    override fun getPrefix(): String = "U"
}
