/*
 * Maps a solve result to its text through SolveTime's toString.
 */
package app.chart.bar

object ResultToStringFunction : (SolveTime) -> CharSequence {

    override fun invoke(result: SolveTime): CharSequence {
        return result.toString()
    }

}
