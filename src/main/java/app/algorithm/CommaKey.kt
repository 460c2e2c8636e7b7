/*
 * Defines the key slot at index 11, labeled Comma.
 */
package app.algorithm

class CommaKey : KeySlot(keyIndex = 11) {
    override val label: String get() = "Comma"
}
