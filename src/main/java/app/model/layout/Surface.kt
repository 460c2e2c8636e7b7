/*
 * Models the four faces of a beltadex puzzle as singleton objects of a sealed class and says where
 * each face goes under a move. rotate turns a beltadex axis and count into a BeltadexAction
 * through BeltadexAction.forAxis, and the receiving object's applyAction then maps that face to
 * its new face. Facet, Action and Axis are import aliases of Piece, ColorSource and Metric. The
 * companion builds center, edge and corner coordinates from these faces.
 */
package app.model.layout

import app.cube.base.ColorSource as Action
import app.cube.base.Metric as Axis
import app.cube.base.Piece as Facet
import app.cube.base.ThemeColor

/**
 * One of four beltadex faces. Each mask is a distinct bit (1, 2, 4, 8), so faces can be combined
 * in one Int.
 */
sealed class Surface : Facet(){

    object  DownSurface : Surface() {
        /**
         * Each listed action moves Down to another face. Actions that don't name Down, and
         * non-beltadex actions, leave it unchanged.
         */
        override fun applyAction(action: Action<*>): Facet {
            // Each action named by three faces sends the first to the second, the second to the
            // third and the third back to the first, and it leaves the fourth face fixed. For
            // example, cycleDownUpLeft maps Down to Up, Up to Left and Left to Down, and leaves
            // Right alone. The four overrides encode that rule together, so an action has to
            // appear in the override of each of the three faces it names.
            if (action is BeltadexAction) {
                when (action) {
                    BeltadexAction.cycleDownUpLeft, BeltadexAction.cycleDownUpRight -> return UpSurface
                    BeltadexAction.cycleDownLeftUp, BeltadexAction.cycleDownLeftRight -> return LeftSurface
                    BeltadexAction.cycleDownRightUp, BeltadexAction.cycleDownRightLeft -> return RightSurface
                }
            }
            return this
        }

        /**
         * For example, Down (1) combined with Left (4) gives 5.
         */
        override fun getMask(): Int
            = 1
    }

    object UpSurface : Surface() {
        /**
         * Up stays put under cycleDownLeftRight and cycleDownRightLeft, the two listed actions
         * that don't name it.
         */
        override fun applyAction(action: Action<*>): Facet {
            if (action is BeltadexAction) {
                when (action) {
                    BeltadexAction.cycleDownUpLeft, BeltadexAction.cycleUpLeftRight -> return LeftSurface
                    BeltadexAction.cycleDownLeftUp, BeltadexAction.cycleDownRightUp -> return DownSurface
                    BeltadexAction.cycleDownUpRight, BeltadexAction.cycleUpRightLeft -> return RightSurface
                }
            }
            return this
        }

        override fun getMask(): Int
            = 2
    }

    object LeftSurface : Surface() {
        /**
         * Left is fixed by cycleDownUpRight and cycleDownRightUp.
         */
        override fun applyAction(action: Action<*>): Facet {
            if (action is BeltadexAction) {
                when (action) {
                    BeltadexAction.cycleDownUpLeft, BeltadexAction.cycleDownRightLeft -> return DownSurface
                    BeltadexAction.cycleDownLeftUp, BeltadexAction.cycleUpRightLeft -> return UpSurface
                    BeltadexAction.cycleDownLeftRight, BeltadexAction.cycleUpLeftRight -> return RightSurface
                }
            }
            return this
        }

        override fun getMask(): Int
            = 4
    }

    object RightSurface : Surface() {
        /**
         * Right is fixed by cycleDownUpLeft and cycleDownLeftUp.
         */
        override fun applyAction(action: Action<*>): Facet {
            if (action is BeltadexAction) {
                when (action) {
                    BeltadexAction.cycleUpRightLeft, BeltadexAction.cycleDownRightLeft -> return LeftSurface
                    BeltadexAction.cycleDownRightUp, BeltadexAction.cycleUpLeftRight -> return UpSurface
                    BeltadexAction.cycleDownLeftRight, BeltadexAction.cycleDownUpRight -> return DownSurface
                }
            }
            return this
        }

        override fun getMask(): Int
            = 8
    }



    companion object{

        /**
         * Fixed order Down, Up, Left, Right, the same order BeltadexModel builds its centers in.
         */
        fun allSurfaces(): List<Surface> {
            return listOf(DownSurface , UpSurface , LeftSurface,RightSurface)
        }

        // The coordinates of a center (index 0..2 on its surface), an edge and a corner
        fun center(surface: Surface, index: Int): SurfaceSet = Center2(surface, index)

        fun edgeSet(surface1: Surface, surface2: Surface): SurfaceSet = Edge(surface1, surface2)

        fun cornerSet(surface1: Surface, surface2: Surface, surface3: Surface): SurfaceSet =
            Corner(surface1, surface2, surface3)
    }

    /**
     * This when is an expression over the sealed class, so it must cover all four objects; adding
     * a face means adding a color here.
     */
    override fun defaultColor(): ThemeColor
        = when (this) {
            DownSurface -> ThemeColor.Yellow600ThemeAlias21
            UpSurface -> ThemeColor.Blue800ThemeAlias22
            LeftSurface -> ThemeColor.Green700ThemeAlias23
            RightSurface -> ThemeColor.Red600ThemeAlias24
        }

    // Only beltadex axes move a surface; other axes leave it in place
    override fun rotate(axis: Axis, count: Int): Facet =
        if (axis is BeltadexAxis) applyAction(BeltadexAction.forAxis(axis, count)) else this

    /**
     * Gives the object's simple class name, such as DownSurface, which is what Center.toString
     * prints before the index.
     */
    override fun toString(): String = this::class.java.simpleName

    /**
     * Each of the four objects overrides this default, which returns the face unchanged.
     */
    open fun applyAction(action: Action<*>): Facet = this
}

/**
 * These let the faces be named without the Surface prefix.
 */
typealias DownSurface = Surface.DownSurface
typealias UpSurface = Surface.UpSurface
typealias LeftSurface = Surface.LeftSurface
typealias RightSurface = Surface.RightSurface
