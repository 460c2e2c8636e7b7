package app.puzzle.model

import app.cube.model.CubeAxisType
import app.cube.model.PartTurn
import app.cube.model.Surface
import puzzle.cube.notation.Turn

/**
 * Megaminx R++ (count 2) and R-- (count -2): everything but the LeftKind layer turned two fifths
 * about the axis of MegaminxFaceDown4, the face opposite LeftKind.
 */
class RightDouble(count: Int) : PartTurn(CubeAxisType.Face(Surface.MegaminxFaceDown4), count, Surface.LeftKind) {

    override fun getType(): Int = 514

    override fun inverse(): Turn = RightDouble(-count)

    override fun getPrefix(): String = "R"

    override fun getSuffix(): String = if (count >= 0) "++" else "--"
}
