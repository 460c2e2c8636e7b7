package com.milerix.app.ui.timer

import app.solve.input.TimerPresenter
import app.store.TimerModel
import app.store2.ViewModelBinder
import app.work.rx.bindData
import io.reactivex.Observable

/** Back during inspection or timing resets the timer instead of leaving (see tryEnterWatch). */
fun TimerPresenter.isBackConsumed(): Boolean = tryEnterWatch()

/** Binds the selected session id: idSelector reads it, populator shows it. */
fun <T> ViewModelBinder<TimerModel>.bindData(
    idSelector: (TimerModel) -> T,
    populator: (T) -> Unit,
    transform: ((Observable<T>) -> Observable<T>)?
) = bindData(getter = idSelector, action = populator, transform = transform)
