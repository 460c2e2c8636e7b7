package app.sync

/**
 * Ids of the sessions whose remote changes are being listened to: case statuses in uniqueStrings,
 * algorithms in orderedStrings. A session is listened to once until its listener ends.
 */
object SyncConstants {
    @JvmField
    val uniqueStrings: MutableSet<String> = mutableSetOf()

    @JvmField
    val orderedStrings: MutableSet<String> = mutableSetOf()
}
