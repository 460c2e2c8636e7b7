/*
 * Supplies RandomMoveScrambler with 100 and three axis groups of face, wide and 3-wide moves, and
 * accepts a scramble only when its two-layer wide moves spread over all six faces, at least two
 * each, with no face reaching half.
 */
package app.scramble

internal class ExtendedWideMoveFilter : RandomMoveScrambler(100, listOf(
  listOf("U", "D", "Uw", "Dw", "3Uw", "3Dw"),
  listOf("F", "B", "Fw", "Bw", "3Fw", "3Bw"),
  listOf("R", "L", "Rw", "Lw", "3Rw", "3Lw"))) {
  override fun isValidScramble(scramble: String): Boolean {
    var upWides = 0
    var leftWides = 0
    var frontWides = 0
    var rightWides = 0
    var backWides = 0
    var downWides = 0

    for (scrambleMove in scramble.split(" ")) {
      // The prefix match counts Uw, Uw' and Uw2 alike, while 3Uw tokens begin with 3 and are never
      // counted.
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
    // Half the total is integer division, so with 41 wides each face may have at most 19, and the
    // total must be 40 to 80.
    return (upWides >= 2 && upWides < totalWides / 2 && frontWides >= 2
        && frontWides < totalWides / 2
        && rightWides >= 2 && rightWides < totalWides / 2 && downWides >= 2
        && downWides < totalWides / 2
        && backWides >= 2 && backWides < totalWides / 2 && leftWides >= 2
        && leftWides < totalWides / 2
        && totalWides >= 40 && totalWides <= 80)
  }
}
