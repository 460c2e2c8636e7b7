/*
 * The megaminx D layer turn. Its inverse turns the same layer with the count negated.
 */
package app.puzzle.model

import app.cube.model.LayerTurn
import app.cube.model.Surface
import puzzle.cube.notation.Turn

/**
 * Megaminx D: turn of the MegaminxFaceDown layer.
 */
class DownTurn(count: Int) : LayerTurn(Surface.MegaminxFaceDown, count) {

    /**
     * Code 501 tells it apart from DownDouble, which also prints D.
     */
    override fun getType(): Int = 501

    override fun inverse(): Turn = DownTurn(-count)

    override fun getPrefix(): String = "D"
}
