package cube.timer.app.event.view

import android.view.View
import app.event.BackgroundManager
import io.reactivex.disposables.CompositeDisposable

/** Pads the view under the status bar and tells the listener of screen changes. */
fun View.layoutChanges(disposables: CompositeDisposable, listener: ((Boolean) -> Unit)?) = BackgroundManager.observeScreenChanges(this, disposables, listener)
