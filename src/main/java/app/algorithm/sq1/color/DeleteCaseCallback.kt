/*
 * Passes the item's group id, its case id and true to the catalog's toggleCase.
 */
package app.algorithm.sq1.color

import app.session.AlgorithmCatalog
import app.algorithm.view.AlgorithmCaseItem

internal class DeleteCaseCallback(private val item: AlgorithmCaseItem) : () -> Unit {

    override fun invoke(){

        AlgorithmCatalog.toggleCase(item.groupId, item.caseId, true)

    }
}
