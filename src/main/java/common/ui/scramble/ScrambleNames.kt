package common.ui.scramble

/** The names of the puzzles and training types of sessions. */
typealias ScrambleNames = app.puzzle.type.CategoryNames
