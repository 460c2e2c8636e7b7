/*
 * Tag state for one solve: the list passed in is replaced at construction by the tags loaded from
 * the store for solveId.
 */
package app.solve.detail

import app.algorithm.dao.SolveStore
import app.algorithm.dao.BriveRiaEntityInfo
import app.store2.ViewModelState
import com.milerix.app.box.BriveRia

data class SolveTagsModel(val solveId: String, var tags: List<BriveRia>) : ViewModelState {
    init {
        tags = loadTags()
    }

    fun loadTags(): List<BriveRia> {
        // A missing solve gives an empty list, and tag ids without an entity are dropped.
        return SolveStore.findById(solveId)?.tags?.mapNotNull {
            BriveRiaEntityInfo.findById(it)
        } ?: emptyList()
    }
}
