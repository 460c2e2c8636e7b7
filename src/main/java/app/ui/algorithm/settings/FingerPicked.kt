/*
 * Takes a chip's finger choice and sends UpdateAlgorithm through the host view model. The reducer
 * then sets that finger on the matching CustomFinger.
 */
package app.ui.algorithm.settings

import app.algorithm.CustomFinger
import app.algorithm.KeySlot
import app.event.UpdateAlgorithm

class FingerPicked(val owner: ChipsRefresher) : (CustomFinger, KeySlot) -> Unit {
    override fun invoke(value: CustomFinger, finger: KeySlot) {
        owner.owner.host.viewModel().action.accept(UpdateAlgorithm(value, finger))
    }
}
