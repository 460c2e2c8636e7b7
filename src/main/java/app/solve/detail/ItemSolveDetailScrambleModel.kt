/*
 * Scramble row state: a type number for the image loader and the scramble text.
 */
package app.solve.detail

import app.store2.ViewModelState

data class ItemSolveDetailScrambleModel(val type: Int, val scramble: String) : ViewModelState
