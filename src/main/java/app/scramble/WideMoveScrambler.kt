/*
 * A 60-move random-move scrambler over three axes, each with two outer moves and two wide moves,
 * using the base pickMove unchanged. A scramble is accepted only by counting its six kinds of wide
 * move.
 */
package app.scramble

class WideMoveScrambler : RandomMoveScrambler(
    length = 60,
    algorithms = listOf(
        listOf("U", "D", "Uw", "Dw"),
        listOf("F", "B", "Fw", "Bw"),
        listOf("R", "L", "Rw", "Lw"),
    ),
) {
    override fun isValidScramble(scramble: String): Boolean {
        var uw = 0
        var fw = 0
        var rw = 0
        var dw = 0
        var bw = 0
        var lw = 0

        // Matching by prefix counts suffixed forms such as Dw' and Dw2 under their base move.
        scramble.split(" ").forEach {
            when {
                it.startsWith("Uw") -> uw++
                it.startsWith("Fw") -> fw++
                it.startsWith("Rw") -> rw++
                it.startsWith("Dw") -> dw++
                it.startsWith("Bw") -> bw++
                it.startsWith("Lw") -> lw++
            }
        }
        val total = uw + fw + rw + dw + bw + lw
        // Each of the six counts must be at least 2 and below half the total, and the total must
        // lie between 24 and 36. For a total of 24, each count lies in 2..11, so six counts of 4
        // pass.
        return uw in 2..<total / 2 &&
                fw in 2..<total / 2 &&
                rw in 2..<total / 2 &&
                dw in 2..<total / 2 &&
                bw in 2..<total / 2 &&
                lw in 2..<total / 2 &&
                (total in 24..36)
    }
}
