/*
 * Hands out a new CompositeDisposable on each call, serving as a lazy initializer.
 */
package app.feed.list

import io.reactivex.disposables.CompositeDisposable

object DisposablesFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
