package app.event

import app.algorithm.dao.ScrambleRepository

class CategoryMapper<T, R> (val categoryId: Int) : l4.d.x.f<T, R> {

    /**
     * Input must be a String or the cast throws; only categoryId drives loading.
     */
    override fun apply(t: T): R {
        t as String
        return ScrambleRepository.loadScramble(categoryId, null) as R
    }
}
