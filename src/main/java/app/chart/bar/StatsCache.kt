/*
 * Keeps one SessionStatistics per key and fills each from the solve store on a background thread.
 * load creates an entry with the default windows on a key's first use and calls startLoad.
 * startLoad marks the key pending so a second Loader is not started while one runs. The Loader
 * reads non-deleted solves into sorted SolveRecords, recalculates the statistics, emits them on
 * updates, then clears the pending flag.
 */
package app.chart.bar

import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AscendingComparator
import app.algorithm.dao.AscendingKeyComparator
import app.algorithm.dao.SolveStore
import app.box.meta.SolveInfo
import app.event.Setting
import io.objectbox.query.PropertyQuery
import io.reactivex.subjects.PublishSubject

object StatsCache {
    /**
     * load adds an entry only once per key; startLoad takes the object a Loader fills from here.
     */
    val statsByKey = HashMap<StatisticsKey, SessionStatistics>()
    /**
     * True while a Loader for the key runs; a missing or false value lets startLoad begin a new
     * one.
     */
    var pending = HashMap<StatisticsKey, Boolean>()

    /**
     * Serialized so Loader threads can emit concurrently; each finished load emits its statistics
     * once.
     */
    var updates = PublishSubject.create<SessionStatistics>().toSerialized()

    /**
     * The map, the stream and the calls under the names other callers use.
     */
    val cache: HashMap<StatisticsKey, SessionStatistics>
        get() = statsByKey
    val statistics
        get() = updates

    fun clear() = reset()

    fun entries() = defaultWindows()

    /**
     * Later calls for a known key do nothing, so reloading needs startLoad.
     */
    fun load(key: StatisticsKey) {
        if (!statsByKey.containsKey(key)) {
            statsByKey[key] = SessionStatistics(key, *defaultWindows().toTypedArray())
            startLoad(key)
        }
    }

    fun reset() {
        // Pending flags are not cleared here, so a running Loader still finishes and emits.
        statsByKey.values.forEach { it.reset() }
        statsByKey.clear()
    }

    /**
     * Count windows take 5, 12 and both settings, dropping values below 1 and duplicates in
     * first-seen order; settings 12 and 0 give 5 and 12. Average windows are 3 through 1000,
     * flagged only for 5 and 12.
     */
    fun defaultWindows() = listOf(5, 12, Setting.StatisticsAo1NumberSetting.getValue(0), Setting.StatisticsAo2NumberSetting.getValue(0))
        .filter { it > 0 }
        .toSet()
        .toList()
        .let { windows ->
            windows.map(Window2::CountWindow) +
                listOf(3, 5, 12, 50, 100, 500, 1000)
                .map { Window2.AverageWindow(it, it == 5 || it == 12) }
        }

    // Starts a background load unless one is already running for this key.
    @Synchronized
    fun startLoad(key: StatisticsKey) {
        val stats = statsByKey[key]
        val isPending = pending[key]
        // Skips keys never loaded and keys whose Loader is still running.
        if (stats != null && isPending != true) {
            pending[key] = true
            Thread(Loader(key, stats)).start()
        }
    }

    class Loader constructor(val key: StatisticsKey, val stats: SessionStatistics) : Runnable {
        override fun run() {
            when (key) {
                is SessionStatisticsKey -> {
                    val sessionId = key.sessionId
                    val query = SolveStore.box.query().apply {
                        equal(SolveInfo.deleted, false)
                        equal(SolveInfo.sessionId, sessionId)
                    }.build()
                    // All four arrays come from one built query and are paired below by index.
                    val solveIds = query.property(SolveInfo.sid).findStrings()
                    val times = query.property(SolveInfo.time).findLongs()
                    val timestamps = query.property(SolveInfo.created).findLongs()
                    val penalties = query.property(SolveInfo.penalty).findInts()
                    query.close()

                    // penalty: 0 = clean, 1 = penalized, 2 = DNF
                    val records = mutableListOf<SolveRecord>()
                    // A penalty other than 0, 1 or 2 adds no record.
                    for (idx in times.indices) {
                        when (penalties[idx]) {
                            0 ->
                                records.add(SolveRecord(solveIds[idx], timestamps[idx], SolveTime.Timed(times[idx], false)))
                            1 ->
                                records.add(SolveRecord(solveIds[idx], timestamps[idx], SolveTime.Timed(times[idx], true)))
                            2 ->
                                records.add(SolveRecord(solveIds[idx], timestamps[idx], SolveTime.Dnf))
                        }
                    }
                    stats.recalculate(records.sortedWith(AscendingKeyComparator()))
                }
                is CaseStatsKey -> {
                    val sessionId = key.sessionId
                    val caseId = key.caseId
                    // An unknown case id yields an empty list to recalculate from.
                    val caseRecords =
                    AlgorithmCaseDao.findById(caseId)?.let { pcase ->

                        val query = SolveStore.box.query().apply {
                            equal(SolveInfo.deleted, false)
                            equal(SolveInfo.sessionId, sessionId)
                            equal(SolveInfo.algorithmCaseId, pcase.uniqueId)
                        }.build()
                        val solveIds = query.property(SolveInfo.sid).findStrings()
                        val times = query.property(SolveInfo.time).findLongs()
                        val timestamps = query.property(SolveInfo.created).findLongs()
                        val penalties = query.property(SolveInfo.penalty).findInts()
                        query.close()

                        val records = mutableListOf<SolveRecord>()
                        for (idx in times.indices) {
                            when (penalties[idx]) {
                                0 -> records.add(SolveRecord(solveIds[idx], timestamps[idx], SolveTime.Timed(times[idx], false)))
                                1 -> records.add(SolveRecord(solveIds[idx], timestamps[idx], SolveTime.Timed(times[idx], true)))
                                2 -> records.add(SolveRecord(solveIds[idx], timestamps[idx], SolveTime.Dnf))
                            }
                        }
                        // Sorted with AscendingComparator, unlike the session branch; this list is
                        // the let result.
                        records.sortedWith(AscendingComparator())

            } ?: emptyList()

                    stats.recalculate(caseRecords)
                }
            }
            updates.onNext(stats)
            // Cleared under the same lock startLoad holds, after emitting.
            synchronized(StatsCache) { pending[key] = false }
        }
    }
}
