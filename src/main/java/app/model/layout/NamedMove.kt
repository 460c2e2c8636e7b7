/*
 * Labels a move by wrapping its symbol and getSuffix() in square brackets.
 */
package app.model.layout

abstract class NamedMove(axis: BeltadexAxis, count: Int) : Move(axis, count) {
    override fun label(): String {
        return "[$symbol${getSuffix()}]"
    }
}
