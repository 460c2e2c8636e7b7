package app.dialog

// Callback with two constant kinds; neither does anything.
class NoOpAction private constructor(private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The constructor is private, so only kinds 0 and 1 can exist.
        when (kind) {
            0 -> Unit  // IGNORE
            1 -> Unit  // CHECK_VIP
            else -> throw NullPointerException()
        }
    }

    companion object {
        val IGNORE = NoOpAction(0)
        val CHECK_VIP = NoOpAction(1)
    }
}
