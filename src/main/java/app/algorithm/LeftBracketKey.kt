/*
 * Defines the key slot at index 12, labeled Left Bracket.
 */
package app.algorithm

class LeftBracketKey : KeySlot(keyIndex = 12) {
    override val label: String get() = "Left Bracket"
}
