package app.algorithm.sq1.color

object SecondFlagSelector : (Piece) -> Boolean {

    /**
     * Exposes a piece's secondFlag as a function value.
     */
    override fun invoke(p0: Piece) = p0.secondFlag
}
