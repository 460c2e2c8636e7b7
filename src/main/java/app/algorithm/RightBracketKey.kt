/*
 * Index-13 slot labelled with fixed text instead of a string resource.
 */
package app.algorithm

class RightBracketKey : KeySlot(13) {
    val text = "Right Bracket"
    override val label get() = text
}
