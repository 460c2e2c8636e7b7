package app.puzzle.model

import app.cube.model.CubeAxisType
import app.cube.model.PartTurn
import app.cube.model.Surface
import puzzle.cube.notation.Turn

/**
 * Megaminx D++ (count 2) and D-- (count -2): everything but the MegaminxFaceUp layer turned two
 * fifths about the axis of MegaminxFaceDown.
 */
class DownDouble(count: Int) : PartTurn(CubeAxisType.Face(Surface.MegaminxFaceDown), count, Surface.MegaminxFaceUp) {

    override fun getType(): Int = 513

    override fun inverse(): Turn = DownDouble(-count)

    override fun getPrefix(): String = "D"

    override fun getSuffix(): String = if (count >= 0) "++" else "--"
}
