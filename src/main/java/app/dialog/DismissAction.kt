package app.dialog

// Click handler for the publish dialog's negative button; it does nothing itself.
object DismissAction : (com.afollestad.materialdialogs.MaterialDialog) -> Unit {
    /**
     * The body is empty, so the click has no further effect here.
     */
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) {
    }
}
