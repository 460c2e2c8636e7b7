package app.algorithm.item

import android.view.View
import android.widget.TextView
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.store2.ObservableBinder
import app.theme.ThemeManager
import app.work.rx.bindWidgetAction
import com.jakewharton.rxbinding2.view.clicks
import com.milerix.app.R
import io.reactivex.Observable

/** The tag's own color; a tag without one uses the theme's primary text color. */
internal object DefaultColorGetter : (ItemTagModel) -> Int {
    override fun invoke(model: ItemTagModel): Int = model.color ?: ThemeManager.theme.primaryTextColor
}

/** The tag's name, shown as the row title. */
internal object NameGetter : (ItemTagModel) -> String {
    override fun invoke(model: ItemTagModel): String = model.name
}

/** Colors the row title with the tag's color. */
internal class TextColorBinder(private val holder: TagItemBinder) : (Int) -> Unit {
    override fun invoke(color: Int) {
        holder.itemView.findViewById<TextView>(R.id.content).setTextColor(color)
    }
}

/** Writes the tag name into the row title. */
internal class TitleTextBinder(private val holder: TagItemBinder) : (String) -> Unit {
    override fun invoke(name: String) {
        holder.itemView.findViewById<TextView>(R.id.content).text = name
    }
}

/** One Unit per click on the row. */
internal object RowClicks : (View) -> Observable<Unit> {
    override fun invoke(view: View): Observable<Unit> = view.clicks()
}

/**
 * Opens the tag's menu (color, delete) when the row is clicked; exposes the row view, the delegate
 * and the row's view model to TagMenuAction.
 */
class ClickBinder internal constructor(
    val v: View,
    val listener: MoreTagDelegate,
    val model: ItemViewModel<*>,
    private val viewHolder: ItemViewHolder
) : (ObservableBinder) -> Unit {
    override fun invoke(binder: ObservableBinder) {
        binder.bindWidgetAction(RowClicks, v, TagMenuAction(this))
    }
}

internal typealias TagMenuItemListener = TagMenuListener

/** The tag id the delete and color requests take. */
internal val ItemTagModel.tagId: String get() = id
