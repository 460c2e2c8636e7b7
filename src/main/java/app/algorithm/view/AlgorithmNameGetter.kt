/*
 * Reads the displayed algorithm text from an AlgorithmCaseItem, for use as the selector in
 * bindData.
 */
package app.algorithm.view

object AlgorithmNameGetter : Function1<AlgorithmCaseItem, CharSequence> {
    override fun invoke(item: AlgorithmCaseItem): CharSequence {
        return item.algorithmText
    }
}
