package app.cube.model

import app.cube.base.Metric
import app.cube.base.Piece
import app.cube.base.ThemeColor

/**
 * One of the twelve faces of the megaminx: MegaminxFaceUp with the ring FrontKind, LeftKind,
 * DownKind, MegaminxFaceUp4, BackKind around it (in that order), and MegaminxFaceDown with the
 * ring MegaminxFaceDown1..5 below. Each mask is a distinct bit, so the faces a piece touches
 * combine into one Int. Default colours are the twelve megaminx slots of ThemeColor (ids 109..120).
 */
sealed class Surface(private val mask: Int, private val color: ThemeColor) : Piece() {

    object MegaminxFaceUp : Surface(1, ThemeColor.WhiteFixedTheme)
    object FrontKind : Surface(1 shl 1, ThemeColor.Green700CycleThemeAlias110)
    object LeftKind : Surface(1 shl 2, ThemeColor.PurpleTheme)
    object DownKind : Surface(1 shl 3, ThemeColor.GoldTheme)
    object MegaminxFaceUp4 : Surface(1 shl 4, ThemeColor.Blue800CycleThemeAlias113)
    object BackKind : Surface(1 shl 5, ThemeColor.Red600CycleThemeAlias114)
    object MegaminxFaceDown : Surface(1 shl 6, ThemeColor.Grey999Theme)
    object MegaminxFaceDown1 : Surface(1 shl 7, ThemeColor.LightBlueTheme)
    object MegaminxFaceDown2 : Surface(1 shl 8, ThemeColor.Orange600CycleThemeAlias117)
    object MegaminxFaceDown3 : Surface(1 shl 9, ThemeColor.LimeTheme)
    object MegaminxFaceDown4 : Surface(1 shl 10, ThemeColor.PinkTheme)
    object MegaminxFaceDown5 : Surface(1 shl 11, ThemeColor.PaleYellowTheme)

    override fun getMask(): Int = mask

    /**
     * Position in the fixed face order (the bit index of the mask).
     */
    val order: Int
        get() = Integer.numberOfTrailingZeros(mask)

    override fun defaultColor(): ThemeColor = color

    // The face a megaminx move carries this one onto
    override fun rotate(axis: Metric, count: Int): Piece = (axis as? CubeAxisType)?.turn(this, count) ?: this

    /**
     * The simple name, e.g. "MegaminxFaceUp".
     */
    override fun toString(): String = this::class.java.simpleName

    companion object {
        // The names PentagonSurfaceLayout gives the top face and its ring (Left, Front, Right,
        // BackRight, BackLeft run the same way round as LeftKind, FrontKind, BackKind,
        // MegaminxFaceUp4, DownKind)
        val Up: Surface get() = MegaminxFaceUp
        val Front: Surface get() = FrontKind
        val Left: Surface get() = LeftKind
        val Right: Surface get() = BackKind
        val BackRight: Surface get() = MegaminxFaceUp4
        val BackLeft: Surface get() = DownKind

        // The names of the megaminx scramble drawing: Up1..Up5 run round the top face touching
        // Down5/Down1, Down1/Down2, ... Down4/Down5 in turn
        val Up1: Surface get() = FrontKind
        val Up2: Surface get() = LeftKind
        val Up3: Surface get() = DownKind
        val Up4: Surface get() = MegaminxFaceUp4
        val Up5: Surface get() = BackKind
        val Down: Surface get() = MegaminxFaceDown
        val Down1: Surface get() = MegaminxFaceDown1
        val Down2: Surface get() = MegaminxFaceDown2
        val Down3: Surface get() = MegaminxFaceDown3
        val Down4: Surface get() = MegaminxFaceDown4
        val Down5: Surface get() = MegaminxFaceDown5
    }
}
