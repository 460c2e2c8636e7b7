/*
 * Pages through the non-deleted solves created on one day, one session after another. The session
 * ids with solves that day are collected once, when the loader is built. Each action call takes up
 * to 40 solves per session in creation order until a session fills a batch. dateIndex and
 * nextStartTime keep the position between calls, and clear returns to the start of the day.
 */
package app.solve.sync

import android.text.format.DateUtils
import app.api.NullCache
import app.box.meta.SolveInfo as SolveInfo_
import app.box.meta.StoreManager
import app.data.DataList
import app.glide.parseDate
import app.migration.SessionManager
import app.request.BaseRequest
import com.milerix.app.box.Solve
import io.objectbox.query.PropertyQuery
import io.reactivex.Observable

class SolvesByDayLoader(val dayOffset: Int) : BaseRequest<Solve>(NullCache(Solve::class.java)) {
    /**
     * Index into dates of the session being paged.
     */
    private var dateIndex = 0
    private val solveBox = StoreManager.openStore(
            SessionManager.instance.userId, true).boxFor(Solve::class.java)
    /**
     * Must be set before dates, whose initializer reads it.
     */
    private var nextStartTime: Long = dayOffset.parseDate().time
    // distinct session ids that have solves on that day
    private val dates = solveBox.query()
            .between(SolveInfo_.created, nextStartTime, nextStartTime + DateUtils.DAY_IN_MILLIS)
            .equal(SolveInfo_.deleted, false)
            .order(SolveInfo_.created, 0).build().property(SolveInfo_.sessionId)
            .distinct().findStrings().toList()

    override fun action(): Observable<DataList<Solve>> {
        val list = ArrayList<Solve>()
        // With sessions holding 10 and 50 solves, the first call returns 10 + 40 = 50 solves. The
        // next call resumes the second session and returns its last 10.
        while (dateIndex < dates.size) {
            val results: List<Solve> = solveBox.query()
                    .between(SolveInfo_.created, nextStartTime,
                            dayOffset.parseDate().time + DateUtils.DAY_IN_MILLIS
                    )
                    .equal(SolveInfo_.sessionId, dates[dateIndex])
                    .equal(SolveInfo_.deleted, false)
                    .order(SolveInfo_.created, 0)
                    .build().find(0, 40)
            list.addAll(results)
            if (results.size >= 40) {
                // A full batch stops the page, and the next call starts just after the last
                // created time.
                nextStartTime = results.last().created + 1
                break
            } else {
                dateIndex++
                nextStartTime = dayOffset.parseDate().time
            }
        }
        // The cursor is the created time of the last solve, or null on an empty page.
        return Observable.just(DataList(list, list.lastOrNull()?.created))
    }

    override fun clear() {
        data = null
        dateIndex = 0
        nextStartTime = dayOffset.parseDate().time
    }
}
