/*
 * For a date given as an int, queries the session user's Journal box for the first entry on that
 * date and returns its time. Returns 0 when there is no such entry.
 */
package app.calendar.items

import app.box.meta.JournalInfo
import app.box.meta.StoreManager
import app.migration.SessionManager
import com.milerix.app.box.Journal
import io.reactivex.functions.Function

object JournalScoreMapper: Function<Int, Int> {

    override fun apply(it: Int): Int
    {
        val box =StoreManager.instance.store(SessionManager.instance.userId, true).boxFor(Journal::class.java)
        val builder = box.query()
        val query=builder.equal(JournalInfo.date,it.toLong()).build()
        val journal=query.findFirst()
        // time is a Long; toInt keeps its low 32 bits, so values above Int.MAX_VALUE wrap.
        return (journal?.time ?:0L).toInt()
    }

}
