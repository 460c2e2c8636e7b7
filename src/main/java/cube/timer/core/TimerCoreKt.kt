/*
 * Gives the timer screen short names for app.flow helpers covering pixels, strings, tints, event
 * streams and theme subscriptions.
 */
package cube.timer.core

import android.widget.ImageView
import android.widget.TextView
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.setDrawableAccentColor
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.flow.toObservable
import app.theme.Theme
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/** The timer screen's helpers under the names it imports; each hands on to the app's own. */
fun px(value: Int): Int = dpToPx(value)

fun stringRes(res: Int): String = getStringRes(res)

fun ImageView.tint(color: Int) = setImageAccentColor(color)

fun TextView.setTextColorFromTheme(color: Int) = setDrawableAccentColor(color)

/**
 * The event bus stream of this class's events, taken from app.flow.toObservable.
 */
fun <T> Class<T>.supportEvents(): Observable<T> = toObservable(this)

/**
 * disposables defaults to null; any container the caller gives is passed on to
 * subscribeThemeDefault together with the action.
 */
fun applyThemeRunnable(disposables: CompositeDisposable? = null, action: Theme.() -> Unit) = subscribeThemeDefault(disposables, action)
