/*
 * RxJava Function that ignores its Unit input, building a fresh scrambler per call and returning
 * describe().
 */
package app.scramble

import io.reactivex.functions.Function

class FilterFunction internal constructor(
    private val code: Int?,
    private val subCode: Int?,
) : Function<Unit, String> {
    override fun apply(unit: Unit): String {
        return FilterFactory.create(code, subCode).describe()
    }
}
