/*
 * Defines the key slot at index 14, labeled Extra color 1.
 */
package app.algorithm

class ExtraColor1Key : KeySlot(keyIndex = 14) {
    override val label: String get() = "Extra color 1"
}
