/*
 * Rebuilds the algorithm chips in chipLayout from the host view model's current CreateTagModel.
 * Each chip carries a FingerPicked callback that leads back to this refresher.
 */
package app.ui.algorithm.settings

import com.milerix.app.R
import com.google.android.material.chip.ChipGroup
import app.glide.createAlgorithmChip

class ChipsRefresher(val owner: InputCommentHost) : (String) -> Unit {
    override fun invoke(text: String) {
        // The group is emptied first, so that repeated calls show each algorithm once instead of
        // adding to the old chips.
        owner.host.findViewById<ChipGroup>(R.id.chipLayout).removeAllViews()
        // This cast throws if the current state is not a CreateTagModel.
        val model = owner.host.viewModel().currentModel() as CreateTagModel
        model.algorithms.algorithms.forEach { alg ->
            owner.host.findViewById<ChipGroup>(R.id.chipLayout)
                .addView(owner.host.createAlgorithmChip(alg, FingerPicked(this)))
        }
    }
}
