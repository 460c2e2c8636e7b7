package app.solve.input

/**
 * Discards every Int it receives and has no side effects.
 */
object NoOpIntConsumer : (Int) -> Unit {

    // No action needed
    override fun invoke(o: Int) {
    }
}
