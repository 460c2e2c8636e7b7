/*
 * Passes each Int it receives to the fragment's bindScrambleLongClick, which turns the scramble
 * long-press on or off.
 */
package app.store

class ScrambleLengthHandler(private val owner: ReconstructionFragment) : (Int) -> Unit {

    override fun invoke(intValue: Int) {
        owner.bindScrambleLongClick(intValue)
    }
}
