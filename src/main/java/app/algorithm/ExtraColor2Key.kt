/*
 * Defines the key slot at index 15, labeled Extra color 2.
 */
package app.algorithm

class ExtraColor2Key : KeySlot(keyIndex = 15) {
    override val label: String get() = "Extra color 2"
}
