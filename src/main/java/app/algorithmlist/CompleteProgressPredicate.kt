/*
 * True only when the model's proficiency is exactly 100, not when it is above 100.
 */
package app.algorithmlist

internal val completeProgressPredicate: PuzzleModel.() -> Boolean = { proficiency == 100 }
