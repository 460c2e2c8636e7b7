package app.dialog

class InvokeActionHandler(
    label: String,
    private val action: () -> Unit
) : Function1<d.a.a.e, Unit> {
    /**
     * Runs the action and ignores the dialog argument; label is not stored.
     */
    override fun invoke(dialog: d.a.a.e) = action()
}
