package unnamed

import app.login.SyncDataModel
import app.store2.ViewModelState

/**
 * Reads one count from a SyncDataModel: kind 0 reads solveCount, kind 1 sessionCount and kind 2
 * briveRiaCount (shown as the tag count).
 */
class IntFieldGetter(val kind: Int) : (ViewModelState) -> Int {
    override fun invoke(model: ViewModelState): Int {
        model as SyncDataModel
        return when (kind) {
            0 -> model.solveCount
            1 -> model.sessionCount
            else -> model.briveRiaCount
        }
    }

    companion object {
        @JvmField
        val intField0 = IntFieldGetter(0)
        @JvmField
        val intField1 = IntFieldGetter(1)
        @JvmField
        val intField2 = IntFieldGetter(2)
    }
}
