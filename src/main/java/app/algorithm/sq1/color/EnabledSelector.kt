package app.algorithm.sq1.color

object EnabledSelector : (SetCaseColorModel) -> Boolean {
    /**
     * Reads whether arrow mode is on.
     */
    override fun invoke(value: SetCaseColorModel): Boolean = value.arrowMode
}
