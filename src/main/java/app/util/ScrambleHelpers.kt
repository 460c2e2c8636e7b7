package app.util

import app.puzzle.view.ScrambleUtil
import app.scramble.Scrambler

/** The scramble helpers of ScrambleUtil under the package the scramblers import. */
fun describeOf(scrambler: Scrambler): String = ScrambleUtil.describeOf(scrambler)

fun requireValid(scramble: String) = ScrambleUtil.requireValid(scramble)

fun randomInt(bound: Int): Int = ScrambleUtil.randomInt(bound)

fun weightedIndex(weights: List<Int>): Int = ScrambleUtil.weightedIndex(weights)
