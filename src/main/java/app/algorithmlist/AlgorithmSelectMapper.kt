/*
 * Maps an AlgorithmCaseSelectedChanged event to a CaseSelected mutation for the same case, for use
 * in Rx map calls.
 */
package app.algorithmlist

import app.event.AlgorithmCaseSelectedChanged
import app.event.CaseSelected
import io.reactivex.functions.Function

object AlgorithmSelectMapper : Function<AlgorithmCaseSelectedChanged, CaseSelected> {
    override fun apply(event: AlgorithmCaseSelectedChanged): CaseSelected {
        return CaseSelected(event.algorithmCase)
    }
}
