/*
 * Per-kind counts of synced items; plus adds two models field by field, so tag 1 plus tag 1 gives
 * tag 2.
 */
package app.solve.sync

data class SyncDataModel(val solve: Int = 0, val session: Int = 0, val tag: Int = 0, val case: Int = 0, val algorithm: Int = 0, val color: Int = 0) {
    operator fun plus(other: SyncDataModel): SyncDataModel {
        return SyncDataModel(other.solve + solve, other.session + session, other.tag + tag, other.case + case, other.algorithm + algorithm, color + other.color)
    }
}
