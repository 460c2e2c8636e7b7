/*
 * Defines the key slot at index 16, labeled Extra color 3.
 */
package app.algorithm

class ExtraColor3Key : KeySlot(keyIndex = 16) {
    override val label: String get() = "Extra color 3"
}
