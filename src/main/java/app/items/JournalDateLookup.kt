/*
 * Looks up the journal for a day key in the current user's store and returns its time, or 0 when
 * no journal matches.
 */
package app.items

import app.box.meta.JournalInfo
import app.box.meta.StoreManager
import app.migration.SessionManager
import com.milerix.app.box.Journal
import io.objectbox.kotlin.boxFor
import io.reactivex.functions.Function

object JournalDateLookup : Function<Int, Long> {
    override fun apply(t: Int): Long {
        // The store for SessionManager.userId is opened on every call, and the Int day key is
        // widened to Long for the date match.
        val query = StoreManager.openStore(SessionManager.userId, true).boxFor<Journal>()
                .query()
                .equal(JournalInfo.date, t.toLong())
                .build()
        val value: Journal? = query.findFirst() ?: null
        return value?.time ?: 0L
    }
}
