package app.dialog

// Always returns false.
object ReturnFalse : () -> Boolean {
    /**
     * It is passed as the result callback to checkPremium.
     */
    override fun invoke(): Boolean = false
}
