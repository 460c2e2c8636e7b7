package app.event

/**
 * A single stateless instance serves every caller that needs a do-nothing callback.
 */
object NoOpAction : (d.a.a.e) -> Unit {
    override fun invoke(dialog: d.a.a.e) {
        // Intentionally does nothing.
    }
}
