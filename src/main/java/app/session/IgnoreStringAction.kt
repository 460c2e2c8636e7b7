package app.session

/**
 * Ignores the given string
 */
object IgnoreStringAction : ((String) -> Unit) {
    /**
     * The empty body discards any string passed in.
     */
    override fun invoke(it: String) {

    }

}
