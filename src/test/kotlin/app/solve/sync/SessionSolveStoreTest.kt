package app.solve.sync

import android.app.Activity
import android.os.Looper
import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import app.request.BaseRequest
import com.milerix.app.box.Solve
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sessions and solves go into the local store through the app's requests and come back by its queries. */
@RunWith(RobolectricTestRunner::class)
class SessionSolveStoreTest {

    private fun <T> run(source: Observable<T>) = source.test().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun solve(session: String, time: Long, scramble: String) =
        run(SaveSolve(null, session, time, scramble, 0, 0, "", "", emptyList()).action())

    @Test
    fun sessionsAndSolvesAreFoundByTheirQueries() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = run(CreateSession(activity, "One-handed", 1, 0, false, false, "").action()).values().single()
        assertEquals(session.sid, SessionStore.findById(session.sid)!!.sid)
        assertEquals("One-handed", SessionStore.findAllSorted().single { it.sid == session.sid }.title)

        solve(session.sid, 12345, "R U R' U'").assertValueCount(1)
        solve(session.sid, 9876, "F R U").assertValueCount(1)
        assertEquals(listOf(12345L, 9876L), SolveStore.findLazyBySession(session.sid).map { it.time })
        assertEquals(emptyList<Long>(), SolveStore.findLazyBySession("another-session").map { it.time })

        // A solve for a session that doesn't exist is not stored.
        solve("missing-session", 1000, "R").assertNoValues().assertComplete()
        assertEquals(emptyList<Long>(), SolveStore.findLazyBySession("missing-session").map { it.time })
    }

    @Test
    fun solvesOfOneTimeSplitByAPageEndAllCome() {
        val times = (1000L until 1299L) + List(3) { 5000L }
        SolveStore.box.put(times.map { Solve(sessionId = "paged", time = it) })
        // Page after page, each from the last solve of the one before, as the solve list asks.
        fun pages(query: BaseRequest<Solve>) = generateSequence {
            run(query.action()).values().single().also { query.storeData(it) }.items.takeIf { it.isNotEmpty() }
        }.flatten().map { it.time }.toList()
        // Fastest first and slowest first.
        assertEquals(times, pages(SessionSolveQuery("paged", null, "", false)))
        assertEquals(times.reversed(), pages(DnfAndRecentSolvesQuery("paged", null, "", false)))
    }
}
