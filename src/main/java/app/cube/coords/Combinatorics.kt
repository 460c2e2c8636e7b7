package app.cube.coords

/**
 * Counting helpers for permutation and combination indices of puzzle pieces.
 */
object Combinatorics {

    /**
     * n! (12! still fits an Int).
     */
    @JvmStatic
    fun factorial(n: Int): Int {
        var result = 1
        for (i in 2..n) {
            result *= i
        }
        return result
    }

    /**
     * The number of ways to choose k of n items; 0 when k is out of 0..n.
     */
    @JvmStatic
    fun binomial(n: Int, k: Int): Int {
        if (k < 0 || k > n) {
            return 0
        }
        var result = 1L
        for (i in 1..minOf(k, n - k)) {
            result = result * (n - i + 1) / i
        }
        return result.toInt()
    }

    /**
     * The number of orders the given count of pieces can take.
     */
    @JvmStatic
    fun forPieceCount(count: Int): Int = factorial(count)
}
