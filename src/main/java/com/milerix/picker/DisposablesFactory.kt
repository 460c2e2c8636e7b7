/*
 * Each call returns a new CompositeDisposable, so it can serve as a lazy initializer.
 */
package com.milerix.picker

import io.reactivex.disposables.CompositeDisposable

internal object  DisposablesFactory : () -> CompositeDisposable {
  override fun invoke(): CompositeDisposable {
    return CompositeDisposable()
  }
}
