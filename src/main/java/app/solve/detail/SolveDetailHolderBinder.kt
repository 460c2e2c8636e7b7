/*
 * Binds a solve item's seconds label and tag views to three selectors of its view model. A label
 * change rewrites the text, and the flag switches between two backgrounds with 2 dp frames. The
 * tag list fills up to three coloured tag views.
 */
package app.solve.detail

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.flow.createBorderDrawable
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData
import com.milerix.app.R
import top.defaults.drawabletoolbox.DrawableProperties
import top.defaults.drawabletoolbox.DrawableBuilder

internal class SolveDetailHolderBinder(val view: View, val model: SolveDetailModelHolder, viewHolder: ItemViewHolder) :
    (ViewModelBinder<SolveItemModel>) -> Unit {
    override operator fun invoke(binder: ViewModelBinder<SolveItemModel>) {
        // The text is read from the holder's current model, not from the emitted value.
        binder.bindData(SolveLabelSelector, {
            view.findViewById<TextView>(R.id.seconds).text = (model.currentModel() as SolveItemModel).content
        }, SkipFirstFunction)
        binder.bindData(SolveFlagSelector, { flag ->
            subscribeThemeDefault { val it = this;
                view.findViewById<TextView>(R.id.seconds).background =
                    if (flag) {
                        // Drawable built with the drawable toolbox builder.
                        val builder = DrawableBuilder()
                        // A flagged item gets a 2 dp rounded rectangle with a 2 dp primary-text
                        // stroke, filled with the primary colour; an unflagged item gets a 2 dp
                        // border in the primary colour.
                        builder.rectangle()
                        builder.cornerRadius(dpToPx(2))
                        builder.properties.strokeColor = it.primaryTextColor
                        val properties: DrawableProperties = builder.properties
                        properties.strokeWidth = dpToPx(2)
                        properties.solidColor = it.primaryColor
                        builder.build()
                    } else createBorderDrawable(it.primaryColor, dpToPx(2))
            }
        }, null)
        binder.bindData(SolveExtrasSelector, { tags ->
            val views = listOf<View>(view.findViewById(R.id.tag1), view.findViewById(R.id.tag2), view.findViewById(R.id.tag3))
            // Show one coloured tag view per tag, hide the unused ones.
            tags.map { it.second }.zip(views).forEach { (color, tagView) ->
                tagView.isVisible = true
                tagView.background = createBorderDrawable(color, dpToPx(2))
            }
            // zip stops at the shorter list, so at most three tags show. With two tags, tag1 and
            // tag2 show and this loop hides tag3; with five tags the range is empty.
            for (index in tags.size until views.size) views[index].isVisible = false
        }, null)
    }
}
