package app.dialog

object DiscardEntryHandler : Function1<d.a.a.e, Unit> {
    /**
     * Takes the dialog and does nothing, so this callback is a no-op.
     */
    override fun invoke(dialog: d.a.a.e) = Unit
}
