/*
 * Hands screen-change observation to BackgroundManager, passing view, disposable and listener
 * unchanged.
 */
package app.event.screen

import android.view.View
import app.event.BackgroundManager
import io.reactivex.disposables.CompositeDisposable

fun observeScreenChanges(view: View?, disposable: CompositeDisposable, listener: ((Boolean) -> Unit)?) =
    BackgroundManager.observeScreenChanges(view, disposable, listener)
