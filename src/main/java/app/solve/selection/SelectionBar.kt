/*
 * Drives the bar shown while solves are selected. The constructor themes the views and wires the
 * back and delete clicks. observeVisibility turns PlainEventB into showing the bar and IdleState
 * into hiding it. Delete opens a confirm dialog whose DeleteConfirmAction reads the selected ids
 * back through selectedIdsProvider. Both providers are read only at click or event time, so they
 * may be assigned after construction.
 */
package app.solve.selection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.Fade
import androidx.transition.TransitionSet
import app.algorithm.dao.SessionStore
import app.event.IdleState
import app.event.PlainEventB
import app.flow.getStringRes
import app.flow.setImageAccentColor
import app.flow.toObservable
import app.theme.ThemeManager
import com.milerix.app.R
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Observable

class SelectionBar(private val root: ViewGroup, v: Boolean) {
    /**
     * Supplies the ids of the selected solves. It is read when the count is shown and when
     * deletion is confirmed.
     */
    var selectedIdsProvider: (() -> List<String>)? = null
    /**
     * Supplies the session id used to find the Session for deletion. Without it, the lookup uses
     * an empty id.
     */
    var sessionIdProvider: (() -> String)? = null

    init {
        val theme = ThemeManager.instance
        root.setBackgroundColor(theme.getTheme().backgroundColor)
        root.findViewById<View>(R.id.deleteLine).setBackgroundColor(theme.getTheme().dividerColor)
        root.findViewById<ImageView>(R.id.back).setOnClickListener(ClearSelectionListener)
        root.findViewById<ImageView>(R.id.back).setImageAccentColor(theme.getTheme().primaryTextColor)
        root.findViewById<TextView>(R.id.selectCount).setTextColor(theme.getTheme().primaryTextColor)
        root.findViewById<ImageView>(R.id.delete).setImageAccentColor(theme.getTheme().primaryTextColor)
        root.findViewById<ImageView>(R.id.delete).setOnClickListener {
            val id = sessionIdProvider?.invoke() ?: ""
            // The dialog opens only when SessionStore finds the session; otherwise the click does
            // nothing.
            SessionStore.findById(id)?.let { session ->
                MaterialDialog(root.context, com.afollestad.materialdialogs.ModalDialog).apply {
                    title(R.string.tips)
                    message(R.string.sure_to_delete_selected_solves)
                    positiveButton(R.string.delete, click = DeleteConfirmAction(this@SelectionBar, session))
                    negativeButton(R.string.cancel)
                }.show()
            }
        }
        // The archive and transfer actions are hidden in this bar.
        root.findViewById<ImageView>(R.id.archive).visibility = View.GONE
        root.findViewById<ImageView>(R.id.transfer).visibility = View.GONE
    }

    /**
     * Returns the visibility stream. Nothing changes on screen until the caller subscribes to it.
     */
    fun initBinding() = observeVisibility()

    /**
     * True while the bar is on screen, read from the root view's visibility.
     */
    val flagSelect get() = isVisible()

    fun observeVisibility(): Observable<Boolean> {
        var filter = toObservable(PlainEventB::class.java).map(SelectedMapper)
        val merge = toObservable(IdleState::class.java).map(DeselectedMapper)
        // Both event streams are merged and delivered on the main thread, because the handler
        // changes views.
        filter = Observable.merge(filter, merge).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        return filter.doOnNext(io.reactivex.functions.Consumer<Boolean> { visible ->
            if (visible) {
                root.findViewById<TextView>(R.id.selectCount)
                    .text = "${selectedIdsProvider?.invoke()?.size ?: 1} ${getStringRes(R.string.solves)}"
            }
            val transitionSet = TransitionSet()
            // 3: fade both in and out
            val fadeTransition = Fade(3)
            fadeTransition.addTarget(root)
            transitionSet.addTransition(fadeTransition)
            // The fade on root lasts 250 ms and animates the visibility change that follows.
            transitionSet.setDuration(250)
            androidx.transition.TransitionManager.beginDelayedTransition(root, transitionSet)
            root.visibility = if (visible) View.VISIBLE else View.GONE
        })
    }

    fun isVisible(): Boolean {
        return root.visibility == View.VISIBLE
    }
}
