package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx F: turn of the FrontKind layer.
 */
class CubeMoveB(count: Int) : LayerTurn(Surface.FrontKind, count) {

    override fun getType(): Int = 504

    override fun inverse(): Turn = CubeMoveB(-count)

    override fun getPrefix(): String = "F"
}
