/*
 * Maps session records between the ObjectBox entity, positional server field lists and local
 * `SessionModel` objects, and queries sessions that are not deleted. `applyServerFields` reads
 * list positions 4 to 14. `toFieldList` writes the same layout, with position 0 the sync type, 1
 * updated, 2 sid and 3 deleted. Both apply methods set status to 1 and substitute the puzzle for a
 * zero training type. All queries go through `box`, which resolves the store for
 * `SessionManager.userId` each time it is read.
 */
package app.algorithm.dao

import app.box.meta.SessionInfo
import app.box.meta.StoreManager
import app.flow.asGsonBoolean
import app.flow.asGsonInt
import app.flow.asGsonLong
import app.flow.asGsonString
import app.flow.asStringList
import app.migration.SessionManager
import app.model.solve.SessionModel
import app.competition.model.CubeTypes
import com.milerix.app.box.Session
import io.objectbox.Box
import io.objectbox.Property

/**
 * 会话数据库操作工具类。
 * 提供会话的增删改查以及按条件过滤排序等功能。
 */
object SessionStore : SyncRepository<Session, SessionModel> {

    /**
     * The store is looked up on every access, so queries follow the current
     * `SessionManager.userId`.
     */
    override val box: Box<Session>
        get() = StoreManager.openStore(SessionManager.userId, true).boxFor(Session::class.java)

    /**
     * The same value 1 is written as the first element of `toFieldList`.
     */
    override val syncType: Int = 1

    override val version: Int = 1

    override val isSynced: Boolean = true

    override val sidProperty: Property<Session>
        get() = SessionInfo.sid
    override val syncProperty: Property<Session>
        get() = SessionInfo.updated
    override val status: Property<Session>
        get() = SessionInfo.status

    /**
     * 查询所有未删除的会话，按创建时间升序排列
     * @return 会话列表
     */
    fun findAllSorted(): List<Session> {
        return box.query()
            .equal(SessionInfo.deleted, false)
            .order(SessionInfo.created)
            .build()
            .find()
    }

    override fun newEntity(): Session = Session()

    override fun findById(id: String): Session? {
        return box.query()
            .equal(SessionInfo.sid, id)
            .equal(SessionInfo.deleted, false)
            .build().findFirst()
    }

    override fun applyServerFields(
        value: Session,
        version: Int,
        updatedField: Long,
        id: String,
        deleted: Boolean,
        data: List<Any>,
    ) {
        value.apply {
            title = data[4].asGsonString()
            this.deleted = deleted
            puzzle = data[5].asGsonInt()
            // A zero training type falls back to the puzzle. For example, `data[6]`=0 with puzzle
            // 3 gives 3, while puzzle 0 keeps 0.
            trainingType = if (data[6].asGsonInt() == 0 && puzzle != 0) puzzle else data[6].asGsonInt()
            algorithmSessionId = data[7].asGsonString()
            // Position 8 is not read here. `toFieldList` writes an empty list in that slot.
            created = data[9].asGsonLong()
            this.playground = data[10].asGsonBoolean()
            extra = data[11].asGsonString()
            platform = data[12].asGsonInt()
            remark = data[13].asGsonString()
            updated = updatedField
            // `getOrNull` avoids an index error when the list has only 14 entries.
            this.competitions = data.getOrNull(14).asStringList()
            status = 1
        }
    }

    override fun toFieldList(data: Session): List<Any> {
        // The element order must match the indices read in `applyServerFields`, because the server
        // format is positional.
        return listOf(
            1,
            data.updated,
            data.sid,
            data.deleted,
            data.title,
            data.puzzle,
            data.trainingType,
            data.algorithmSessionId,
            emptyList<Any>(),
            data.created,
            data.playground,
            data.extra,
            data.platform,
            data.remark,
            data.competitions,
        )
    }

    /**
     * 按项目查询会话：项目编号匹配且项目列表包含该项目
     * @param item 项目标识
     * @return 会话对象，不存在时为 null
     */
    fun findByItem(item: String): Session? {
        // A match needs both the numeric puzzle index and the item inside the competitions list.
        // No order is set, so with several matches whichever the query yields first is returned.
        val index = CubeTypes.getCubeIndex(item)
        return box.query()
            .equal(SessionInfo.deleted, false)
            .equal(SessionInfo.puzzle, index.toLong())
            .contains(SessionInfo.competitions, item)
            .build()
            .findFirst()
    }

    /**
     * 按项目编号查询会话列表
     * @param code 项目编号
     * @return 会话列表
     */
    fun findByCode(code: Int): List<Session> {
        return box.query()
            .equal(SessionInfo.deleted, false)
            .equal(SessionInfo.puzzle, code.toLong())
            .build()
            .find()
    }

    override fun applyLocalFields(
        value: Session,
        data: SessionModel,
    ) {
        value.apply {
            title = data.title
            puzzle = data.puzzle
            deleted = data.deleted
            // Uses the same zero-to-puzzle fallback as the server path, so both sources store the
            // same training type.
            trainingType = if (data.trainingType == 0 && puzzle != 0) puzzle else data.trainingType
            algorithmSessionId = data.algorithmSessionId
            // Dates from the model are stored as millisecond values from `Date.time`.
            created = data.created.toDate().time
            playground = data.playground
            platform = data.platform
            updated = data.updated.toDate().time
            // The remark comes from the model's `sessionDescription`. `extra` is not assigned
            // here, so the entity's existing `extra` is kept.
            remark = data.sessionDescription
            // A null competitions list is stored as an empty list.
            this.competitions = data.competitions ?: emptyList()
            status = 1
        }
    }
}
