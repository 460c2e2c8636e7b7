/*
 * Defines the key slot at index 17, labeled Enter.
 */
package app.algorithm

class EnterKey : KeySlot(keyIndex = 17) {
    override val label: String get() = "Enter"
}
