package app.dialog

object NoOpEntryHandler : Function1<d.a.a.e, Unit> {
    /**
     * Performs no action, for slots that require a dialog callback.
     */
    override fun invoke(dialog: d.a.a.e) = Unit
}
