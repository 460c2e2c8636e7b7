package app.core

/**
 * Extra key for the scramble a room round starts with.
 */
val AppConstants.KEY_SCRAMBLE: String
    get() = "KeyScramble"

/**
 * Extra key for the puzzle type of a room round.
 */
val AppConstants.KEY_PUZZLE: String
    get() = "KeyPuzzle"

/**
 * Extra key for whether a room round shows its scramble at once.
 */
val AppConstants.KEY_SHOW_SCRAMBLE: String
    get() = "KeyShowScramble"
