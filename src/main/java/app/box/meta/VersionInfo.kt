/*
 * Version fields shared by stored entities; timestamp has no storage of its own and reads and
 * writes updated.
 */
package app.box.meta

interface VersionInfo {
    val id: Long
    var updated: Long
    var deleted: Boolean
    var timestamp: Long
        get() = updated
        set(value) { updated = value }
    var isSynced: Boolean
        get() = deleted
        set(value) { deleted = value }
    var status: Int
}
