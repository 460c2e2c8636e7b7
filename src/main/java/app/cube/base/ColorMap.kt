/*
 * Maps each piece of a coordinate to a theme colour, taken from the given list or from each
 * piece's default colour. Twists move a map to a new coordinate and replace its colours with the
 * output of transform. reset and paint recolour one piece or every piece.
 */
package app.cube.base

import puzzle.cube.notation.Turn

open class ColorMap<T : Piece>(var coordinate: Coordinate<T>, colors: List<ThemeColor>) {
    /**
     * Colours pair with pieces by position. If one list is longer, zip drops its extra entries.
     */
    var colors: MutableMap<T, ThemeColor> = if (colors.isNotEmpty()) {
        coordinate.getPieces().zip(colors).toMap().toMutableMap()
    } else {
        coordinate.getPieces().associateWith { piece ->
            piece.defaultColor()
        }.toMutableMap()
    }

    // The colours under the name the net views read them by
    val label: MutableMap<T, ThemeColor> get() = colors

    fun contains(surface: T): Boolean = overlaps(surface)

    fun getMask(): Int = mask()

    fun faceMask(): Int = mask()

    fun overlaps(surface: T): Boolean {
        val pieceMask: Int = mask()
        // This parses as (surface mask and combined mask) != 0. For example, masks 0b100 and 0b101
        // share 0b100, so the result is true.
        return surface.getMask() and pieceMask != 0
    }

    open fun mask(): Int {
        // reduce throws when the coordinate has no pieces.
        return coordinate.getPieces().map { a ->
            a.getMask()
        }.reduce { a, b ->
            a or b
        }
    }

    open fun transform(action: Turn): Map<T, ThemeColor> {
        val map: HashMap<T, ThemeColor> = HashMap()
        for ((input, color) in colors) {
            val axisRotation: T = (input.rotate(action.axis, action.count) as T)
            map[axisRotation] = color;
        }
        return map
    }

    fun reset(piece: T?) {
        if (piece == null) {
            for (key in colors.keys) {
                colors[key] = ThemeColor.GreyTheme
            }
        } else {
            colors[piece] = ThemeColor.GreyTheme
        }
    }

    fun paint(color: ThemeColor, piece: Piece?) {
        if (piece == null) {
            for (key in colors.keys) {
                colors[key] = color
            }
        } else {
            (colors as MutableMap<Piece, ThemeColor>)[piece] = color
        }
    }
}
