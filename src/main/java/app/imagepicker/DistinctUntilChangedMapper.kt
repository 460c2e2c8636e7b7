/*
 * Stream transformer that passes on a Boolean only when it differs from the previous emitted
 * value.
 */
package app.imagepicker

object DistinctUntilChangedMapper :
    (io.reactivex.Observable<Boolean>) -> io.reactivex.Observable<Boolean> {
    override fun invoke(observable: io.reactivex.Observable<Boolean>): io.reactivex.Observable<Boolean> =
        observable.distinctUntilChanged()
}
