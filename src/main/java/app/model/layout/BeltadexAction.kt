package app.model.layout

import app.cube.base.ColorSource

/**
 * How a turn carries the four surfaces: each cycle moves the first named surface to the second,
 * the second to the third and the third back to the first; the surface not named stays.
 * [none] moves nothing (a whole number of full turns).
 */
class BeltadexAction private constructor() : ColorSource<BeltadexAxis> {

    companion object {
        val cycleDownUpLeft = BeltadexAction()
        val cycleDownUpRight = BeltadexAction()
        val cycleDownLeftUp = BeltadexAction()
        val cycleDownLeftRight = BeltadexAction()
        val cycleDownRightUp = BeltadexAction()
        val cycleDownRightLeft = BeltadexAction()
        val cycleUpLeftRight = BeltadexAction()
        val cycleUpRightLeft = BeltadexAction()
        val none = BeltadexAction()

        /**
         * The action of count thirds about [axis]: one third turns the surfaces round the tip
         * corner of the axis (Up: Left, Right, Up; Left: Up, Down, Left; Right: Up, Right, Down;
         * Back: Left, Right, Down), two thirds turn them back; an axis built with false reverses.
         */
        fun forAxis(axis: BeltadexAxis, count: Int): BeltadexAction {
            val steps = Math.floorMod(if (axis.valid) count else -count, 3)
            if (steps == 0) return none
            val forward = steps == 1
            return when (axis) {
                is BeltadexAxis.Up -> if (forward) cycleUpLeftRight else cycleUpRightLeft
                is BeltadexAxis.Left -> if (forward) cycleDownLeftUp else cycleDownUpLeft
                is BeltadexAxis.Right -> if (forward) cycleDownUpRight else cycleDownRightUp
                is BeltadexAxis.Back -> if (forward) cycleDownRightLeft else cycleDownLeftRight
            }
        }
    }
}
