package app.algorithm.sq1.color

/** Always supplies `false`. */
internal class FalseSupplier : () -> Boolean {
    /**
     * Returns false on every call and holds no state.
     */
    override fun invoke(): Boolean = false

    /** The shared instance, passed as FalseSupplier. */
    companion object : () -> Boolean {
        override fun invoke(): Boolean = false
    }
}
