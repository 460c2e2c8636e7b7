package app.algorithm.dao

import app.migration.SessionManager
import com.milerix.app.box.Journal
import io.objectbox.kotlin.boxFor

object JournalStats {
    // Maps each journal's date to a duration bucket:
    // 0 (no activity), 1 (<10m), 2 (10-30m), 3 (30-60m), 4 (60m+)
    fun getBucketsByJournal(): Map<Int, Int> = SessionManager.instance.store
        .boxFor<Journal>()
        .query()
        .build()
        .findLazy()
        .associate { j -> j.date to toDurationBucket(j.time) }

    /**
     * Upper bounds are exclusive, so 600000 ms (10 minutes) lands in bucket 2; negative values
     * give 0.
     */
    fun toDurationBucket(ms: Long): Int = when {
        ms <= 0L -> 0
        ms < 10 * 60 * 1000L -> 1
        ms < 30 * 60 * 1000L -> 2
        ms < 60 * 60 * 1000L -> 3
        else -> 4
    }
}
