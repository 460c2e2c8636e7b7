package app.algorithm.sq1.color

object SecondFlagSelector : (SetCaseColorModel) -> Boolean {

    /**
     * Exposes the case's flip flag as a function value.
     */
    override fun invoke(p0: SetCaseColorModel) = p0.isFlip
}
