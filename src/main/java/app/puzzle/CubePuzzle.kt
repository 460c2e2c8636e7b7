package app.puzzle

import app.scramble.CubeScrambleCheck

/**
 * The 3x3 cube's scrambler, used where a sample 3x3 scramble is needed.
 */
typealias CubePuzzle = CubeScrambleCheck
