package app.box.meta

/**
 * Fields shared by version records: timestamp, sync flag and an integer status.
 */
interface VersionInfo {
    val id: Long
    var timestamp: Long
    var isSynced: Boolean
    var status: Int
}
