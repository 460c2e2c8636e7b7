package app.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.flow.imagePermission as flowImagePermission
import app.flow.listDialogObservable
import io.reactivex.Observable

/**
 * The names the timer settings screen calls these helpers by; each one hands on to app.flow.
 */
fun dp(value: Int): Int = app.flow.dpToPx(value)

fun getString(res: Int): String = app.flow.getStringRes(res)

fun postEvent(event: Any) = app.flow.postEvent(event)

fun Context.listDialog(selected: Int?, items: List<String>): Observable<Int> = listDialogObservable(selected, items)

fun <T> Observable<T>.imagePermission(activity: FragmentActivity): Observable<T> = flowImagePermission(activity)
