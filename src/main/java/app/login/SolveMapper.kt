package app.login

import app.model.solve.BriveRiaModel
import app.sync.SyncRepository
import com.milerix.app.box.BriveRia

import io.reactivex.functions.Function

class SolveMapper(
    private val repository: SyncRepository<BriveRia, BriveRiaModel>
) : Function<Any, Any> {
    /**
     * Each solve tag is resolved into the local store, as ProfileMapper does for sessions.
     */
    override fun apply(value: Any): Any = repository.resolveItem(value as BriveRiaModel)
}
