package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx L: turn of the LeftKind layer.
 */
class CubeMoveA0(count: Int) : LayerTurn(Surface.LeftKind, count) {

    override fun getType(): Int = 503

    override fun inverse(): Turn = CubeMoveA0(-count)

    override fun getPrefix(): String = "L"
}
