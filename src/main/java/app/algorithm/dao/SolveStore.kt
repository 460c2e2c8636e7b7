/*
 * Stores solve results in ObjectBox and converts them to and from positional server field lists
 * and `SolveModel`. It also adds each solve's time into a per-day `Journal`. `passThrough` first
 * runs the inherited step. It then sends single-entity values through `applyJournal` and re-saves
 * them, and reads the time directly from raw field lists. Journal rows are keyed by `toYmdInt` of
 * the created time. The solve's `addJournal` field holds that key once counted, so `applyJournal`
 * skips it later.
 */
package app.algorithm.dao

import app.box.meta.JournalInfo
import app.box.meta.SolveInfo
import app.box.meta.StoreManager
import app.flow.asGsonBoolean
import app.flow.asGsonInt
import app.flow.asGsonLong
import app.flow.asGsonString
import app.flow.asStringList
import app.glide.toYmdInt
import app.migration.SessionManager
import app.model.KeyedDataEntry
import app.model.KeyedDataItem
import app.model.KeyedDataRecord
import app.model.KeyedListValue
import app.model.KeyedValue
import app.model.solve.SolveModel
import com.milerix.app.box.Journal
import com.milerix.app.box.Solve
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.query.LazyList
import java.util.Date

/**
 * 成绩数据库的操作类
 */
object SolveStore : SyncRepository<Solve, SolveModel> {

    override val box: Box<Solve>
        get() = SessionManager.instance.store.boxFor(Solve::class.java)

    /**
     * Written as the first element of `toFieldList`, ahead of updated, sid and deleted.
     */
    override val syncType: Int = 0

    override val version: Int = 0

    override val isSynced: Boolean = true


    override val status: Property<Solve>
        get() = SolveInfo.status
    override val sidProperty: Property<Solve>
        get() = SolveInfo.sid
    override val syncProperty: Property<Solve>
        get() = SolveInfo.updated

    override fun newEntity(): Solve = Solve()

    override fun applyServerFields(
        value: Solve,
        version: Int,
        updatedField: Long,
        id: String,
        deleted: Boolean,
        data: List<Any>,
    ) {
        value.apply {
            sessionId = data[4].asGsonString()
            scramble = data[5].asGsonString()
            time = data[6].asGsonLong()
            penalty = data[7].asGsonInt()
            remark = data[8].asGsonString()
            source = data[9].asGsonInt()
            created = data[10].asGsonLong()
            this.deleted = deleted
            // A value at index 11 that is not a `String` gives an empty case id.
            algorithmCaseId = data[11]!! as? String ?: ""
            isArchive = data[12].asGsonBoolean()
            extra = data[13].asGsonString()
            tags = data[14].asStringList()
            locationTag = data[15].asGsonString()
            // Position 16 is optional. When it is absent, the existing solutions value is left
            // unchanged.
            data.getOrNull(16)?.asGsonString()?.let { solutions = it }
            status = 1
            updated = updatedField
        }
    }

    override fun toFieldList(data: Solve): List<Any> {
        return listOf(
            0,
            data.updated,
            data.sid,
            data.deleted,
            data.sessionId,
            data.scramble,
            data.time,
            data.penalty,
            data.remark,
            data.source,
            data.created,
            data.algorithmCaseId,
            data.isArchive,
            data.extra,
            data.tags,
            data.locationTag,
            data.solutions,
        )
    }

    override fun findById(id: String): Solve? {
        // Unlike the other queries here, this one opens the store for `SessionManager.userId`
        // instead of going through `box`.
        val builder = StoreManager.openStore(SessionManager.userId, true).boxFor(Solve::class.java).query()
        builder.equal(SolveInfo.sid, id)
        builder.equal(SolveInfo.deleted, false)
        return builder.build().findFirst()
    }

    /**
     * 增量返回会话中的成绩，避免一次性加载至内存。
     *
     * @param sessionId 指定的会话的查询表示列
     * @return 会话中的成绩
     */
    fun findLazyBySession(sessionId: String): LazyList<Solve> {
        // `findLazy` loads entities as they are accessed rather than all at once.
        return box.query()
            .equal(SolveInfo.sessionId, sessionId)
            .equal(SolveInfo.deleted, false)
            .build().findLazy()
    }

    override fun applyLocalFields(
        value: Solve,
        data: SolveModel,
    ) {
        value.apply {
            sessionId = data.sessionId
            scramble = data.scramble
            time = data.time
            penalty = data.penalty
            source = data.source
            created = data.created.toDate().time
            this.deleted = data.deleted
            remark = data.remark
            algorithmCaseId = data.algorithmCaseId
            isArchive = data.isArchive
            extra = data.extra
            tags = data.tags
            status = 1
            // Null solutions are stored as an empty string.
            solutions = data.solutions ?: ""
            updated = data.updated.toDate().time
            locationTag = data.locationTag
        }
    }

    /**
     * 合并后把成绩计入当天的练习日志。
     */
    override fun passThrough(data: KeyedValue<Solve>): KeyedValue<Solve> {
        super.passThrough(data)
        when (data) {
            is KeyedDataEntry, is KeyedDataItem, is KeyedDataRecord -> {
                // `applyJournal` sets `addJournal` on the solve, so the solve is put again to
                // persist that marker. It is not re-saved when nothing was counted.
                if (applyJournal(data.data!!)) {
                    val solveBox = SessionManager.instance.store.boxFor(Solve::class.java)
                    solveBox.put(data.data!!)
                }
            }
            is KeyedListValue -> {
                // Indices 10, 6 and 7 follow the server layout read in `applyServerFields`:
                // created, time and penalty. There is no entity in this branch, so no `addJournal`
                // marker is checked or set.
                val created = data.values[10].asGsonLong()
                var time = data.values[6].asGsonLong()
                val penalty = data.values[7].asGsonInt()
                data.values[9].asGsonInt()
                // Penalty 1 removes 2000 before counting. For example, time 12500 adds 10500 to
                // the day.
                if (penalty == 1) {
                    time -= 2000
                }
                // Times that fall below zero after the deduction are not added.
                if (time >= 0) {
                    val cid: Int = Date(created).toYmdInt()
                    val journalBox = SessionManager.instance.store.boxFor(Journal::class.java)
                    val builder = journalBox.query()
                    builder.equal(JournalInfo.date, cid.toLong())
                    // `findUnique` expects at most one journal per date key.
                    var journal = builder.build().findUnique()
                    if (journal == null) {
                        journal = Journal()
                    }
                    journal.date = cid
                    journal.time += time
                    journalBox.put(journal)
                }
            }
        }
        return data
    }

    /**
     * Returns true only when time was added to a journal. The caller must save the solve to keep
     * the updated marker.
     */
    fun applyJournal(solve: Solve): Boolean {
        // A positive `addJournal` means the solve was already counted, which prevents double
        // counting on repeated merges.
        if (solve.addJournal > 0) {
            return false
        }

        var time = solve.time
        if (solve.penalty == 1) {
            time -= 2000
        }
        if (time < 0) {
            return false
        }

        // The journal key is the created time converted by `toYmdInt`, so solves from the same day
        // share one row.
        val cid: Int = Date(solve.created).toYmdInt()
        val box = SessionManager.instance.store.boxFor(Journal::class.java)

        val builder = box.query()
        builder.equal(JournalInfo.date, cid.toLong())
        // When no row exists for the date, a new `Journal` is created with its time accumulating
        // from the default.
        var build = builder.build().findUnique()

        if (build == null) {
            build = Journal()
        }
        build.date = cid

        build.time += time
        box.put(build)

        // Records the date key as the marker. It is only persisted when the solve is put
        // afterwards.
        solve.addJournal = cid
        return true
    }
}
