/*
 * Key slot 18 with a fixed reconstruction label; it inherits KeySlot's default color.
 */
package app.algorithm

class ReconstructionColor: KeySlot(18) {
    override val label: String
        get() = "Reconstruction color"
}
