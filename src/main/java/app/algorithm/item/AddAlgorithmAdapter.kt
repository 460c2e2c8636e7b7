package app.algorithm.item

import android.widget.TextView
import app.algorithm.FingerAlgorithm
import app.cube.step.StepItem
import app.event.AddAlgorithm
import app.event.ShowMoreAlgorithm
import app.flow.algorithm.basic.Separator
import app.flow.postEvent
import app.puzzle.algorithm.AlgorithmParser
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import com.milerix.app.R
import puzzle.cube.notation.Turn

/**
 * A key of the move keyboard. A tap adds the key's move to the algorithm being edited and offers
 * the other turns of the same move (inverse, double) as candidates, which replace it when picked.
 */
class AddAlgorithmAdapter : ItemBinder<ItemViewModel<*>> {

    override fun getItemCount() = R.layout.item_center_text

    override fun bindViewHolder(holder: ItemViewHolder, model: ItemViewModel<*>, position: Int) {
        val key = model as AlgorithmKeyModel
        val item = key.algorithm
        val text = holder.itemView.findViewById<TextView>(R.id.content)
        text.text = item.algorithm.getNotation()
        text.setTextColor(item.color)
        text.setOnClickListener {
            postEvent(AddAlgorithm(item.copy()))
            val move = item.algorithm
            // The square-1 slice only turns a half over, so it has no other turns to offer
            if (item is FingerAlgorithm && move is Turn && move !is Separator) {
                val candidates = listOf(-move.count, move.count * 2, -move.count * 2)
                    .mapNotNull { count ->
                        // A square-1 step stays a step, for the editor to place as top or bottom turn
                        if (move is StepItem) StepItem(count)
                        else AlgorithmParser.createMove(key.type, listOf(move.getType(), count)) as? Turn
                    }
                    .map { FingerAlgorithm(item.finger, it) }
                if (candidates.isNotEmpty()) {
                    postEvent(ShowMoreAlgorithm(candidates))
                }
            }
        }
    }
}
