/*
 * Summarizes a list of solve results in one pass, giving the best and worst entries with their
 * positions, an average of the non-DNF times and a mean that is blocked by too many DNFs. Every
 * value is fixed at construction, and toString brackets the best and worst entries.
 */
package app.solve.model

class TimeSummary(val times: List<SolveTime>) {
    val best: SolveTime
    val worst: SolveTime
    val bestIndex: Int?
    val worstIndex: Int?
    val average: SolveTime
    @JvmField
    val mean: Long
    init {
        var best: SolveTime = SolveTime.Missing.EMPTY
        var worst: SolveTime = SolveTime.Missing.EMPTY
        var bestIndex: Int? = null
        var worstIndex: Int? = null
        var sum = 0L
        var dnfs = 0
        for (i in times.indices) {
            val time = times[i]
            when (time) {
                is SolveTime.Timed -> {
                    sum += time.millis
                    if (best == SolveTime.Missing.EMPTY || best is SolveTime.Dnf || best is SolveTime.Timed && best.millis > time.millis) {
                        best = time
                        bestIndex = i
                    }
                    if (worst == SolveTime.Missing.EMPTY || worst is SolveTime.Timed && worst.millis < time.millis) {
                        worst = time
                        worstIndex = i
                    }
                }
                is SolveTime.PlusTwo -> {
                    sum += time.millis
                    if (best == SolveTime.Missing.EMPTY || best is SolveTime.Dnf || best is SolveTime.Timed && best.millis > time.millis) {
                        best = time
                        bestIndex = i
                    }
                    if (worst == SolveTime.Missing.EMPTY || worst is SolveTime.Timed && worst.millis < time.millis) {
                        worst = time
                        worstIndex = i
                    }
                }
                is SolveTime.Dnf -> {
                    // A DNF becomes best only if nothing came before it. It replaces a timed
                    // worst, so the first DNF stays worst from then on.
                    dnfs++
                    if (best == SolveTime.Missing.EMPTY) {
                        best = time
                        bestIndex = i
                    }
                    if (worst == SolveTime.Missing.EMPTY || worst is SolveTime.Timed) {
                        worst = time
                        worstIndex = i
                    }
                }
                is SolveTime.Missing -> {}
            }
        }
        this.best = best
        this.worst = worst
        this.bestIndex = bestIndex
        this.worstIndex = worstIndex
        // Missing entries count in times.size but add to neither sum nor dnfs. For example, 1000,
        // 2000 and a DNF give 3000 / (3 - 1) = 1500.
        this.average = if (times.size <= dnfs) SolveTime.Missing.EMPTY else
            SolveTime.Timed("", sum / (times.size - dnfs))
        // Gives -1 for two DNFs or for one DNF among three entries. With five entries the best and
        // worst millis are dropped, DNF included: 1000, 1200, 1100, 1300, 900 give (5500 - 900 -
        // 1300) / 3 = 1100.
        this.mean = if (dnfs >= 2 || times.size == 3 && dnfs >= 1) -1L
        else if (times.isEmpty()) 0L
        else if (times.size == 5) (times.map { it.millis }.sum() - best.millis - worst.millis) / (times.size - 2)
        else times.map { it.millis }.sum() / times.size
    }

    override fun toString(): String {
        // A single entry is both best and worst and gets one pair of brackets.
        return times.mapIndexed { i, it -> if (i == bestIndex || i == worstIndex) "[$it]" else "$it" }
                .joinToString(" ") { it }
    }
}
