/*
 * Writes a Step's sort order and label, plus a version number, into the SolutionDataStore record
 * keyed by the step's id.
 */
package app.session

import app.algorithm.dao.SolutionDataStore
import app.glide.updateById

object SolutionSync {

    fun saveSolutionStep(layerFlag: Step, version: Int) {
        SolutionDataStore.updateById("${layerFlag.id}") {
            puzzle = version
            sort = layerFlag.order
            // For example, PllStep stores "//PLL".
            note = "//${layerFlag.label}"
        }
    }

}
