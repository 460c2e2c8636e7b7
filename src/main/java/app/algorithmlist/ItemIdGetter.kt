/*
 * A selector that reads a PuzzleModel's proficiency as an Int.
 */
package app.algorithmlist

internal val proficiencySelector: PuzzleModel.() -> Int = { proficiency }
