package app.room.ui

import android.view.View
import app.event.BackgroundManager
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.ui.items.ContentItemAdapter
import io.reactivex.disposables.CompositeDisposable

/**
 * The text row binder, under the names the room list gives its two flags.
 */
fun ContentItemAdapter(push: Boolean, pop: Boolean): ContentItemAdapter = ContentItemAdapter(push, pop)

/**
 * The list's current model.
 */
fun ListPresenter.getModel(): ListModel = currentModel() as ListModel

/**
 * observeScreenChanges under the parameter names the room screens use.
 */
fun BackgroundManager.observeScreenChanges(view: View?, disposables: CompositeDisposable, onChange: ((Boolean) -> Unit)?) =
        observeScreenChanges(view, disposables, onChange)
