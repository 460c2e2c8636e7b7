/*
 * Binds an editable share link row. The platform label is built from the state's platform index
 * and name. The url field is filled from the state, and its text changes go back to the view model
 * as SetStringValue actions. The delete button confirms first and then posts a DeleteIndex event.
 * Theme colours are applied once when the view is created.
 */
package app.competition.item

import android.view.View
import android.view.ViewGroup
import app.event.DeleteIndex
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.glide.showDeleteDialog
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindData
import app.work.rx.bindWidgetObservable
import app.work.rx.defaultViewHolder
import app.work.rx.initAndCollect
import app.work.rx.initAndDispose
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_share_competition.view.*

class UrlItemDelegate : ItemBinder<ItemViewModel> {
    // Returns the row layout resource id, not a count.
    override fun getItemCount(): Int = R.layout.item_share_competition

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Rows given to this delegate must be CompetitionStore, or the cast throws.
        viewModel as CompetitionStore
        with(viewHolder.itemView) {
            viewModel.initAndDispose(viewHolder.disposables) {
                // The block reads platform and name from the current state. The key only groups
                // them so that a change to either one reaches this block.
                bindData(getter = ShareKeyMapper) {
                    val platformIndex = (viewModel.state as ItemShareCompetitionModel).platform
                    val name = (viewModel.state as ItemShareCompetitionModel).name
                    // Indexes 0 to 2 have fixed labels and any other index shows "Unknown". A
                    // non-empty name is added after a colon, so platform 0 with name "abc" gives
                    // "Youtube: abc".
                    platform.text = when (platformIndex) {
                        0 -> "Youtube"
                        1 -> "B站"
                        2 -> "微信公众号"
                        else -> "Unknown"
                    }.let { if (name.isNotEmpty()) "$it: $name" else it }
                }
            }
            // The stored url is set before subscribing, so the text stream's first value is this
            // url and not the text left in a recycled view.
            url.setText((viewModel.state as ItemShareCompetitionModel).url)
            // Each text change becomes a SetStringValue action and is collected into the view
            // model under the holder's disposables.
            viewModel.initAndCollect(viewHolder.disposables) {
                bindWidgetObservable(widget = url, action = TextToModelMapper, observable = TextChangesMapper)
            }

            delete.setOnClickListener {
                showDeleteDialog(context, getStringRes(R.string.sure_to_delete)) {
                    // The position is captured at bind time, so the event carries the index the
                    // row had when it was last bound.
                    postEvent(DeleteIndex(position))
                }
            }
        }

    }

    // The theme subscription applies the divider background, the text colours and the delete icon
    // tint once per created view.
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        with(view) {
            subscribeThemeDefault {
                platform.background = createSolidDrawable(dividerColor, dpToPx(2))
                platform.setTextColor(primaryTextColor)
                url.setTextColor(primaryTextColor)
                delete.setImageAccentColor(secondaryTextColor)
            }
        }
        return defaultViewHolder(view, parent)
    }
}
