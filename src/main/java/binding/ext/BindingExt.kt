package binding.ext

import android.view.View
import app.store2.ObservableBinder
import app.store2.StatePresenter
import app.store2.ViewAction
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData
import app.work.rx.bindWidgetAction
import app.work.rx.bindWidgetObservable
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/** Binds the presenter's model to the view; the subscriptions go into disposables. */
inline fun <M : ViewModelState> bind(presenter: StatePresenter<M>, disposables: CompositeDisposable, init: ViewModelBinder<M>.() -> Unit) =
    presenter.initAndDispose(disposables, init)

/** Binds view events to the presenter's actions; the subscriptions go into disposables. */
inline fun <M : ViewModelState> bindIntents(presenter: StatePresenter<M>, disposables: CompositeDisposable, noinline init: ObservableBinder.() -> Unit) =
    presenter.initAndDisposeWith(disposables, init)

/** Each new value the getter reads from the model (after transform, if any) goes to action. */
inline fun <M : ViewModelState, T> ViewModelBinder<M>.nextState(noinline getter: (M) -> T, noinline action: (T) -> Unit, noinline transform: ((Observable<T>) -> Observable<T>)?) =
    bindData(getter, action, transform)

/** Each value the widget's observable emits is mapped to an action and sent to the presenter. */
inline fun <T, V : View> ObservableBinder.widget(noinline observable: (V) -> Observable<T>, widget: V, noinline action: (T) -> ViewAction) =
    bindWidgetObservable(observable, widget, action)

/** Each value the widget's observable emits runs action. */
inline fun <T, V : View> ObservableBinder.widgetAction(noinline observable: (V) -> Observable<T>, widget: V, noinline action: () -> Unit) =
    bindWidgetAction(observable, widget, action)
