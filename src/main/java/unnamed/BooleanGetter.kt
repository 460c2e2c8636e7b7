package unnamed

import app.login.SyncDataModel
import app.store2.ViewModelState

/**
 * Reads one flag from a SyncDataModel: kind 0 reads isSync, kind 1 reads complete.
 */
class BooleanGetter(val kind: Int) : (ViewModelState) -> Boolean {
    override fun invoke(model: ViewModelState): Boolean {
        model as SyncDataModel
        return if (kind == 0) model.isSync else model.complete
    }

    companion object {
        @JvmField
        val booleanGetter0 = BooleanGetter(0)
        @JvmField
        val booleanGetter1 = BooleanGetter(1)
    }
}
