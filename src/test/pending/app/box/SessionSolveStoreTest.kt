package app.box

import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import app.migration.SessionManager
import com.milerix.app.box.Session
import com.milerix.app.box.Solve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The timer's local database: sessions and their solves are stored and read back by query. */
@RunWith(RobolectricTestRunner::class)
class SessionSolveStoreTest {

    @Test
    fun sessionsAndSolvesAreStoredAndQueriedBack() {
        // Signed out: SessionManager opens the default store for the null user.
        val store = SessionManager.instance.store

        SessionStore.box.put(Session(sid = "s2", title = "Second", created = 2000L))
        SessionStore.box.put(Session(sid = "s1", title = "First", created = 1000L))
        SessionStore.box.put(Session(sid = "s3", title = "Gone", created = 500L, deleted = true))

        // equal(deleted, false) and order(created)
        assertEquals(listOf("s1", "s2"), SessionStore.findAllSorted().map { it.sid })
        assertEquals("Second", SessionStore.findById("s2")!!.title)
        assertNull(SessionStore.findById("s3"))

        SolveStore.box.put(Solve(sid = "a", sessionId = "s1", time = 12345L))
        SolveStore.box.put(Solve(sid = "b", sessionId = "s1", time = 9870L, penalty = 1))
        SolveStore.box.put(Solve(sid = "c", sessionId = "s2", time = 20000L))
        SolveStore.box.put(Solve(sid = "d", sessionId = "s1", time = 1L, deleted = true))

        // equal(sessionId) and equal(deleted, false)
        assertEquals(setOf("a", "b"), SolveStore.findLazyBySession("s1").map { it.sid }.toSet())
        assertEquals(listOf("c"), SolveStore.findLazyBySession("s2").map { it.sid })
        assertEquals(9870L, SolveStore.findById("b")!!.time)
        assertNull(SolveStore.findById("d"))
        assertEquals(store, SessionManager.instance.store)
    }
}
