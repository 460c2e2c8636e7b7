package app.api

object ErrorLogger : l4.d.x.e<Throwable> {
    /**
     * Only prints the stack trace; the throwable is not rethrown or passed anywhere else.
     */
    override fun a(t: Throwable) {
        t.printStackTrace()
    }
}
