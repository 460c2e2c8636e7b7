package app.cube.model

import puzzle.cube.notation.Turn

/**
 * Megaminx R: turn of the BackKind layer.
 */
class CubeMoveQ(count: Int) : LayerTurn(Surface.BackKind, count) {

    override fun getType(): Int = 502

    override fun inverse(): Turn = CubeMoveQ(-count)

    override fun getPrefix(): String = "R"
}
