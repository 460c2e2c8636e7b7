package app.cube.timer

import app.api.ErrorLogger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

/**
 * Runs a background change; failures are only logged.
 */
internal fun <T> Observable<T>.commit(): Disposable = subscribe(Functions.emptyConsumer(), ErrorLogger)
