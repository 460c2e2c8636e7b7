package app.util.helpers

import app.puzzle.view.ScrambleUtil

/** A random index below bound (see ScrambleUtil.randomInt). */
fun randomInt(bound: Int): Int = ScrambleUtil.randomInt(bound)
