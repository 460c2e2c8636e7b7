/*
 * Selector that reads a case's remark, which CaseBinder uses to show or hide it.
 */
package app.algorithm.view

object RemarkGetter : (ItemCaseAlgorithmModel) -> String {
    override fun invoke(p1: ItemCaseAlgorithmModel) = p1.remark
}
