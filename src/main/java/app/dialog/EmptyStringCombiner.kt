package app.dialog

/**
 * Both inputs are ignored, so the result is always an empty string.
 */
object EmptyStringCombiner : io.reactivex.functions.BiFunction<String, String, String> {
    override fun apply(t1: String, t2: String): String {
        return ""
    }
}
