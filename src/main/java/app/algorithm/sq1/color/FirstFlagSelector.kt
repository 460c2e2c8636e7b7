package app.algorithm.sq1.color

/**
 * Exposes the case's centre flag as a function value.
 */
object FirstFlagSelector : (SetCaseColorModel) -> Boolean {

    override fun invoke(p0: SetCaseColorModel) = p0.isCenter
}
