/*
 * Top-level helpers fall into three independent groups. The binding helpers create a
 * ViewModelBinder or ObservableBinder and run the caller's init block on it. They then subscribe
 * it to the presenter or to its events, and either put the resulting disposables in a
 * CompositeDisposable or return them. Other helpers convert WorkManager types to and from integer
 * codes and serialized bytes. The scroll helpers estimate a RecyclerView scrollbar's extent,
 * offset and range from the first and last laid-out children, share no state, and can be called in
 * any order.
 */
package app.work.rx

import android.animation.ObjectAnimator
import android.database.Cursor
import android.graphics.Path
import android.graphics.PointF
import android.net.Uri
import android.util.Property
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.store.list.ItemAdapter
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.StoreInitializer
import app.store2.ViewAction
import app.store2.ViewEventBuilder
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.store2.ViewObservableBuilder
import app.store2.ViewSubscriber

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.Objects

import androidx.recyclerview.widget.OrientationHelper

import io.reactivex.subjects.Subject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The casts erase T and V so one builder type can hold any widget, but they are unchecked, so
 * observable must accept the given widget and action must accept what it emits.
 */
inline fun <T, V : View> ObservableBinder.bindWidgetObservable(noinline observable: (V) -> Observable<T>,
                                                               widget: V, noinline action: (T) -> ViewAction) {
    addBinding(ViewObservableBuilder(observable as (View) -> Observable<Any?>, widget, action as (Any?) -> ViewAction))
}

inline fun <M : ViewModelState, T> ViewModelBinder<M>.bindData(noinline getter: (M) -> T,
                                                               noinline action: (T) -> Unit, noinline transform: ((Observable<T>) -> Observable<T>)? = null) {
    // A null transform is passed on as null, and the casts let the initializer store getter,
    // transform and action without their type parameters.
    addBinding<T>(StoreInitializer(getter as (Any) -> Any, transform as ((Any) -> Any)?, action as (Any) -> Unit))
}

/**
 * JvmName is required because this and the extension above compile to statics with the same JVM
 * signature.
 */
@JvmName("bindDataOf")
inline fun <M : ViewModelState, T> bindData(binder: ViewModelBinder<M>, noinline getter: (M) -> T,
                                            noinline action: (T) -> Unit, noinline transform: ((Observable<T>) -> Observable<T>)? = null) =
    binder.bindData(getter, action, transform)

inline fun <M : ViewModelState, T> ViewModelBinder<M>.loadContent(noinline getter: (M) -> T, noinline action: (T) -> Unit) =
    bindData(getter, action)

inline fun <T, V : View> ObservableBinder.bindWidgetAction(noinline observable: (V) -> Observable<T>,
                                                           widget: V, noinline action: () -> Unit) {
    // Unlike bindWidgetObservable, the action takes no argument, so emitted values are not passed
    // to it.
    addBinding(ViewEventBuilder(observable as (View) -> Observable<Any?>, widget, action))
}

/**
 * Every disposable in the list is either added to the bag or, if the bag is already disposed,
 * disposed at once, so none is left running.
 */
fun List<Disposable>.disposeAll(disposables: CompositeDisposable) {
    val array = toTypedArray()
    Objects.requireNonNull(array, "disposables is null")
    if (!disposables.isDisposed) {
        // isDisposed is checked again under the lock because the bag may be disposed after the
        // first check.
        synchronized(disposables) {
            if (!disposables.isDisposed) {
                // A null element throws; addAll adds the whole batch to the bag's set.
                disposables.addAll(*array)
                return
            }
        }
    }
    // already disposed: the new ones are disposed right away
    for (disposable in array) {
        disposable.dispose()
    }
}

/**
 * Wraps the subject in a ViewSubscriber and subscribes it; the casts are unchecked, and R only
 * ties the subject's type to T.
 */
fun <T, R : T> Observable<T>.subscribeObserver(observer: Subject<in R>): Disposable =
        this.subscribe(ViewSubscriber(observer as Subject<Any>) as io.reactivex.functions.Consumer<in T>)

/**
 * Reads a count, then that many pairs of a UTF string and a boolean, adding each pair as a URI
 * trigger; null input gives an empty set.
 */
fun ByteArray?.deserializeInputs(): androidx.work.ContentUriTriggers {
    val manualInputs = androidx.work.ContentUriTriggers()
    if (this == null) return manualInputs

    var inputStream: ObjectInputStream? = null
    val byteArrayInputStream = ByteArrayInputStream(this)

    try {

        inputStream = ObjectInputStream(byteArrayInputStream)
        var numInputs = inputStream!!.readInt()
        while (numInputs > 0) {
            val inputUri = Uri.parse(inputStream!!.readUTF())
            val flag = inputStream!!.readBoolean()
            manualInputs.add(inputUri, flag)
            numInputs--
        }
    } catch (e: IOException) {
        // On an IOException the triggers read so far are kept and returned.
        e.printStackTrace()
    } finally {
        // Each stream is closed in its own try, so a failure closing one still closes the other.
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            byteArrayInputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    return manualInputs
}

fun computeScrollExtent(state: RecyclerView.State, helper: OrientationHelper, startChild: View?,
                        endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
    // With no children, no items or a missing end child, this and the two helpers below return 0.
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
        return 0
    }
    // Without smooth scrolling the extent counts items, so positions 10 and 14 give 5. With it,
    // the extent is the pixel span of the laid-out children, capped at the helper's total space.
    return if (!smoothScrollbarEnabled) {
        Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    } else {
        // smooth scrollbar enabled. try to estimate better.
        val laidOutArea: Int = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
        Math.min(helper.totalSpace, laidOutArea)
    }
}

fun computeScrollOffset(state: RecyclerView.State, helper: OrientationHelper, startChild: View?,
                        endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean, reverseLayout: Boolean): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
        return 0
    }

    // extremeFirst counts the items before the laid-out ones in scroll order: positions 10 and 14
    // give 10, or with reverseLayout and 50 items, 50-14-1 = 35.
    val extremeFirst: Int
    if (reverseLayout) {
        extremeFirst = Math.max(0, state.itemCount
                - Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild)) - 1)
    } else {
        extremeFirst = Math.max(0, Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild)))
    }
    if (!smoothScrollbarEnabled) {
        return extremeFirst
    }
    val laidOutArea: Int = Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
    val laidOutRange: Int = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    // Items are converted to pixels by the average child size, and the start child's overhang past
    // the padded start is added. For example, 500 pixels over 5 items is 100 each, so extremeFirst
    // 10 with the start child at -30 and padding 0 gives 1000+30 = 1030.
    return Math.round(extremeFirst * (laidOutArea / laidOutRange.toFloat()) + (helper.startAfterPadding
            - helper.getDecoratedStart(startChild)))
}

fun computeScrollRange(state: RecyclerView.State, helper: OrientationHelper, startChild: View?,
                       endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
        return 0
    }
    // Without smooth scrolling the range is the item count, matching the item-based offset and
    // extent.
    if (!smoothScrollbarEnabled) {
        return state.itemCount
    }
    val laidOutArea: Int = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
    val laidOutRange: Int = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    // Average pixels per laid-out item times the item count: 500 pixels over 5 items with 50 items
    // gives 5000.
    return (laidOutArea / laidOutRange.toFloat() * state.itemCount).toInt()
}

fun Cursor.getColumnIndexSafe(columnName: String): Int {
    val index = getColumnIndex(columnName)
    // A name that is not found is retried in backticks, and getColumnIndexOrThrow throws if that
    // is missing too.
    return if (index >= 0) index else getColumnIndexOrThrow("`$columnName`")
}

fun <M : ItemViewModel<out ViewModelState>> ItemBinder<in M>?.createViewHolder(view: View,
                                            parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)

/**
 * Each converter throws IllegalArgumentException for a code it has no entry for; toWorkState and
 * toState are inverses over 0 to 5.
 */
fun Int.toBackoffPolicy(): androidx.work.BackoffPolicy {
    return when (this) {
        0 -> androidx.work.BackoffPolicy.EXPONENTIAL
        1 -> androidx.work.BackoffPolicy.LINEAR
        else -> throw IllegalArgumentException("Could not convert $this to BackoffPolicy")
    }
}
fun Int.toNetworkType(): androidx.work.NetworkType {
    return when (this) {
        0 -> androidx.work.NetworkType.NOT_REQUIRED
        1 -> androidx.work.NetworkType.CONNECTED
        2 -> androidx.work.NetworkType.UNMETERED
        3 -> androidx.work.NetworkType.NOT_ROAMING
        4 -> androidx.work.NetworkType.METERED
        else -> throw IllegalArgumentException("Could not convert $this to NetworkType")
    }
}
fun Int.toWorkState(): androidx.work.WorkInfo.State {
    return when (this) {
        0 -> androidx.work.WorkInfo.State.ENQUEUED
        1 -> androidx.work.WorkInfo.State.RUNNING
        2 -> androidx.work.WorkInfo.State.SUCCEEDED
        3 -> androidx.work.WorkInfo.State.FAILED
        4 -> androidx.work.WorkInfo.State.BLOCKED
        5 -> androidx.work.WorkInfo.State.CANCELLED
        else -> throw IllegalArgumentException("Could not convert $this to State")
    }
}

val ItemAdapter.tagObservable: Observable<Int>
    get() = getOrCreateSubject()

fun <T> createPathAnimator(target: T, property: Property<T, PointF>,
                           path: Path): ObjectAnimator {
    // With a null converter, the path's points are set on the PointF property directly.
    return ObjectAnimator.ofObject(target, property, null, path)
}

fun androidx.work.WorkInfo.State.toState(): Int {
    return when (this) {
        androidx.work.WorkInfo.State.ENQUEUED -> 0
        androidx.work.WorkInfo.State.RUNNING -> 1
        androidx.work.WorkInfo.State.SUCCEEDED -> 2
        androidx.work.WorkInfo.State.FAILED -> 3
        androidx.work.WorkInfo.State.BLOCKED -> 4
        androidx.work.WorkInfo.State.CANCELLED -> 5
        else -> {
            throw IllegalArgumentException("Could not convert $this to int")
        }
    }
}

/**
 * Disposing the bag ends every binding made in init.
 */
inline fun <M: ViewModelState> StatePresenter<M>.initAndDispose(disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
        ViewModelBinder<M>().apply(init).subscribe(this).disposeAll(disposables)

/**
 * Returns the disposables instead, so the caller owns disposing them.
 */
inline fun <M: ViewModelState> StatePresenter<M>.initAndCollect(init: ViewModelBinder<M>.() -> Unit): List<Disposable> =
        ViewModelBinder<M>().apply(init).subscribe(this)

/**
 * Subscribes to the presenter's events rather than to the presenter itself, and init's return
 * value is ignored.
 */
inline fun <M: ViewModelState> StatePresenter<M>.initAndDisposeWith(disposables: CompositeDisposable, init: ObservableBinder.() -> Any) =
        ObservableBinder().apply { init() }.subscribe(events).disposeAll(disposables)

/**
 * initAndDispose and initAndDisposeWith under the names some screens use.
 */
inline fun <M: ViewModelState> StatePresenter<M>.bind(disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
        initAndDispose(disposables, init)

inline fun <M: ViewModelState> StatePresenter<M>.bindWith(disposables: CompositeDisposable, init: ObservableBinder.() -> Unit) =
        initAndDisposeWith(disposables, init)

/**
 * Like initAndDisposeWith, but the disposables are returned to the caller.
 */
inline fun <M: ViewModelState> StatePresenter<M>.initAndCollectList(init: ObservableBinder.() -> Unit): List<Disposable> =
        ObservableBinder().apply(init).subscribe(events)
