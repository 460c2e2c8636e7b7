package app.login

import app.model.solve.BriveRiaModel
import app.algorithm.dao.SyncRepository

import io.reactivex.functions.Function

class SolveMapper(
    private val repository: SyncRepository
) : Function<BriveRiaModel, Any> {
    /**
     * Each solve tag is looked up through repository.observeById.
     */
    override fun apply(value: BriveRiaModel): Any = repository.observeById(value)
}
