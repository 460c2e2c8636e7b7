package app.box.meta

/**
 * Marks types that carry version fields, with the function forms Session, Solve and their cursors use.
 */
interface VersionEntity : VersionInfo {
    fun updatedAt(): Long = updated
    fun isDeleted(): Boolean = deleted
    fun markDeleted(deleted: Boolean) { this.deleted = deleted }
    fun markUpdated(updated: Long) { this.updated = updated }
    fun changeStatus(status: Int) { this.status = status }
}
