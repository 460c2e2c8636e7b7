package app.algorithm.sq1.color

/** Getter function: extracts the centre flag from a [SetCaseColorModel]. */
internal object CaseFlagGetter : Function1<SetCaseColorModel, Boolean> {
    /**
     * Reads isCenter only; no other state field affects the result.
     */
    override fun invoke(piece: SetCaseColorModel): Boolean = piece.isCenter
}
