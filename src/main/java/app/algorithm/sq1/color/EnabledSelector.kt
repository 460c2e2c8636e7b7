package app.algorithm.sq1.color

object EnabledSelector : (PieceModel) -> Boolean {
    /**
     * Reads the enabled flag of a piece.
     */
    override fun invoke(value: PieceModel): Boolean = value.enabled
}
