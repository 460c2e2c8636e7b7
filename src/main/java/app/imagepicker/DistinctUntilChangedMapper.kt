package app.imagepicker

/**
 * Holds no state, so one shared instance can wrap any number of streams.
 */
object DistinctUntilChangedMapper :
    (l4.d.k<Boolean>) -> l4.d.k<Boolean> {
    override fun invoke(observable: l4.d.k<Boolean>): l4.d.k<Boolean> =
        observable.p()
}
