package app.scramble

/**
 * Returns each scramble move unchanged when joining the moves.
 */
object IdentityTransform : (String) -> CharSequence {
    /**
     * Returns the move itself, so joining only inserts separators.
     */
    override fun invoke(move: String): CharSequence {
        return move
    }
}
