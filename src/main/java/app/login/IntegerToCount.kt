/*
 * Rx mapping function that wraps an integer count, unchanged, in a SetSolveCount event.
 */
package app.login

import app.event.SetSolveCount
import io.reactivex.functions.Function

internal object IntegerToCount : Function<Int, SetSolveCount> {
    override fun apply(it: Int): SetSolveCount {
        return SetSolveCount(it)
    }
}
