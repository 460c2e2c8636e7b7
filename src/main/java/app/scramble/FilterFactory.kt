/*
 * Maps numeric codes to new Scrambler instances. A null subCode lets code choose, otherwise
 * subCode alone decides.
 */
package app.scramble

object FilterFactory {
  fun create(code: Int?, subCode: Int?): Scrambler {
    // A null code with a null subCode matches no branch and yields FailingScrambler.
    return if (subCode == null) {
      when (code) {
        0 -> ScrambleValidator()
        1 -> CubeScrambleCheck()
        2 -> ThreeWideScrambler()
        3 -> WideMoveScrambler()
        4 -> WideMoveFilter()
        5 -> ExtendedWideMoveFilter()
        6 -> BeltadexScrambler()
        7 -> ScrambleGenerator()
        8 -> NotationScrambler()
        9 -> BeltadexScrambleCheck()
        10 -> SquareScrambler()
        else -> FailingScrambler()
      }
    } else {
      when (subCode) {
        0 -> ScrambleValidator()
        1 -> CubeScrambleCheck()
        2 -> ThreeWideScrambler()
        3 -> WideMoveScrambler()
        4 -> WideMoveFilter()
        5 -> ExtendedWideMoveFilter()
        6 -> BeltadexScrambler()
        7 -> ScrambleGenerator()
        8 -> NotationScrambler()
        9 -> BeltadexScrambleCheck()
        10 -> SquareScrambler()
        // Codes from 100 up are reachable only through subCode. Unknown values in either table
        // give FailingScrambler.
        100 -> SolverBackedFilter()
        101 -> FaceScrambler()
        200 -> EdgeScrambler()
        201 -> CornerScrambler()
        202 -> MinLengthScrambler()
        203 -> FilteredScrambler()
        204 -> FixedScrambler()
        else -> FailingScrambler()
      }
    }
  }
}
