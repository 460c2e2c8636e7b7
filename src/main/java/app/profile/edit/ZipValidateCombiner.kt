package app.profile.edit

import io.reactivex.functions.BiFunction

// Collects the validated values into one list
internal object ZipValidateCombiner : BiFunction<List<String>, String, List<String>> {
    /**
     * Appends in emission order, so a username comes before a signature.
     */
    override fun apply(arr: List<String>, str: String): List<String> {
        return arr + listOf(str)
    }
}
