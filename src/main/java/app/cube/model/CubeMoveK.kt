package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx BL: turn of the DownKind layer.
 */
class CubeMoveK(count: Int) : LayerTurn(Surface.DownKind, count) {

    override fun getType(): Int = 506

    override fun inverse(): Turn = CubeMoveK(-count)

    override fun getPrefix(): String = "BL"
}
