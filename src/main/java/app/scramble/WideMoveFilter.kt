/*
 * Supplies RandomMoveScrambler with 80 and three axis groups, with 3-wide moves for U, F and R
 * only. A scramble is accepted only when two-layer wide moves reach all six faces at least twice
 * each.
 */
package app.scramble

internal class WideMoveFilter : RandomMoveScrambler(80, listOf(
  listOf("U", "D", "Uw", "Dw", "3Uw"),
  listOf("F", "B", "Fw", "Bw", "3Fw"),
  listOf("R", "L", "Rw", "Lw", "3Rw"))) {
  override fun isValidScramble(scramble: String): Boolean {
    var upWides = 0
    var leftWides = 0
    var frontWides = 0
    var rightWides = 0
    var backWides = 0
    var downWides = 0
    for (scrambleMove in scramble.split(" ")) {
      // Tokens are split on single spaces and matched by prefix, so Rw2 counts as Rw, but 3Rw
      // starts with 3 and is skipped.
      if (scrambleMove.startsWith("Uw")) {
        upWides++
      } else if (scrambleMove.startsWith("Fw")) {
        frontWides++
      } else if (scrambleMove.startsWith("Rw")) {
        rightWides++
      } else if (scrambleMove.startsWith("Dw")) {
        downWides++
      } else if (scrambleMove.startsWith("Bw")) {
        backWides++
      } else if (scrambleMove.startsWith("Lw")) {
        leftWides++
      }
    }
    val totalWides = upWides + leftWides + frontWides + rightWides + backWides + downWides
    // Each face must stay below half the total by integer division, so with 33 wides a face may
    // have at most 15, and the total must be 32 to 64.
    return (upWides >= 2 && upWides < totalWides / 2 && frontWides >= 2
        && frontWides < totalWides / 2
        && rightWides >= 2 && rightWides < totalWides / 2 && downWides >= 2
        && downWides < totalWides / 2
        && backWides >= 2 && backWides < totalWides / 2 && leftWides >= 2
        && leftWides < totalWides / 2
        && totalWides >= 32 && totalWides <= 64)
  }
}
