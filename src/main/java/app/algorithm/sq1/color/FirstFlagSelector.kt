package app.algorithm.sq1.color

/**
 * Exposes a piece's firstFlag as a function value.
 */
object FirstFlagSelector : (Piece) -> Boolean {

    override fun invoke(p0: Piece) = p0.firstFlag
}
