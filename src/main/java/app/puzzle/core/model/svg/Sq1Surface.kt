package app.puzzle.core.model.svg

import app.cube.base.Piece

/**
 * A sticker of one square-1 piece, named from the piece itself. A corner shows its layer face
 * (Top while it is in the top layer, Slice in the bottom one) and the side strips Back and Right,
 * met in that order going clockwise round its layer face; an edge its layer face and Back; a
 * middle piece Front and Back at its two ends and Right (its Side) along the outside. Each mask is
 * a distinct bit.
 *
 * The stickers are reached through the companion, under the names the 3D pieces, the scramble
 * drawings and the colour editor give them.
 */
sealed class Sq1Surface(private val mask: Int, private val label: String) : Piece() {

    override fun getMask(): Int = mask

    override fun toString(): String = label

    // The sticker itself, for callers that read it as a singleton
    val instance: Sq1Surface
        get() = this

    companion object {
        val Top: Sq1Surface get() = TopSticker
        val Slice: Sq1Surface get() = SliceSticker
        val Front: Sq1Surface get() = FrontSticker
        val Back: Sq1Surface get() = BackSticker
        val Right: Sq1Surface get() = RightSticker

        // The colour editor's name for a middle piece's outside
        val Side: Sq1Surface get() = RightSticker

        // The scramble drawings' names: the layer faces by the colour of their layer, the corner
        // strips Green (first) and Blue (second), a middle piece's outside Middle and the end that
        // faces the viewer, Orange for the piece at 180 degrees and Red for the one at 0.
        val Yellow: Sq1Surface get() = TopSticker
        val White: Sq1Surface get() = SliceSticker
        val Green: Sq1Surface get() = BackSticker
        val Blue: Sq1Surface get() = RightSticker
        val Middle: Sq1Surface get() = RightSticker
        val Orange: Sq1Surface get() = FrontSticker
        val Red: Sq1Surface get() = BackSticker
    }
}

object TopSticker : Sq1Surface(1, "Top")
object SliceSticker : Sq1Surface(1 shl 1, "Slice")
object FrontSticker : Sq1Surface(1 shl 2, "Front")
object BackSticker : Sq1Surface(1 shl 3, "Back")
object RightSticker : Sq1Surface(1 shl 4, "Right")
