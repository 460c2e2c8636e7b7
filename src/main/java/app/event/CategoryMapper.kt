/*
 * Rx mapper that ignores its input's value, though a non-String input throws ClassCastException
 * before the category's scramble is loaded.
 */
package app.event

import app.algorithm.dao.ScrambleRepository

class CategoryMapper<T : Any, R : Any> (val categoryId: Int) : io.reactivex.functions.Function<T, R> {

    override fun apply(t: T): R {
        t as String
        return ScrambleRepository.loadScramble(categoryId, null) as R
    }
}
