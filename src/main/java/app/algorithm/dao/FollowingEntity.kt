/*
 * Maps follow relations between server UserFollowingModel records, a list of positional fields and
 * local Following rows, as a SyncRepository implementation. Server data comes through
 * applyServerFields as a list read by index, and toFieldList writes a row back out in that same
 * layout, so the two must change together. Local models are copied in by applyLocalFields. Lookups
 * by sid skip rows flagged deleted, and isFollowing reports whether a user id appears as a follow
 * target.
 */
package app.algorithm.dao

import app.migration.SessionManager
import app.flow.asGsonBoolean
import app.flow.asGsonInt
import app.flow.asGsonString
import app.following.model.UserFollowingModel
import com.milerix.app.box.Following
import com.milerix.app.box.Following_
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.kotlin.boxFor

/**
 * Sync definition for [Following] entries, filled from server [UserFollowingModel] records.
 */
object FollowingEntity : SyncRepository<Following, UserFollowingModel> {

    override val syncProperty: Property<Following> get() = Following_.updated

    override fun newEntity(): Following = Following()

    override val sidProperty: Property<Following> get() = Following_.sid

    /**
     * Returns the first row with this sid that is not flagged deleted, or null; a deleted row with
     * the same sid counts as absent.
     */
    override fun findById(id: String): Following? = box.query()
        .equal(Following_.sid, id)
        .equal(Following_.deleted, false)
        .build().findFirst()

    override val status: Property<Following> get() = Following_.status

    override val isSynced: Boolean = true

    override val version: Int get() = 0

    override val box: Box<Following> get() = SessionManager.instance.store.boxFor()

    override fun applyServerFields(
        entity: Following,
        version: Int,
        timestamp: Long,
        id: String,
        deleted: Boolean,
        data: List<Any>
    ) {
        // Indexes 4 to 7 must match the positions of from, to, value and type in toFieldList.
        entity.run {
            isSynced = deleted
            this.timestamp = timestamp
            status = 1
            from = data[4].asGsonString()
            to = data[5].asGsonString()
            this.value = data[6].asGsonBoolean()
            type = data[7].asGsonInt()
        }
    }

    override val syncType: Int = 7

    override fun applyLocalFields(entity: Following, data: UserFollowingModel) {
        entity.run {
            from = data.userId
            to = data.followingId
            type = data.type
            this.value = data.isFollowing
            // A model without an updated date gets timestamp 0.
            timestamp = data.updated?.toDate()?.time ?: 0L
            status = 1
            isSynced = data.deleted
        }
    }

    /**
     * Order is fixed: 0, timestamp, key, synced, then the fields that applyServerFields reads at indexes
     * 4 to 7.
     */
    override fun toFieldList(value: Following): List<Any> = listOf(
        0,
        value.timestamp,
        value.key,
        value.isSynced,
        value.from,
        value.to,
        value.value,
        value.type
    )

    /**
     * Matches on the to field only, so a stored row aimed at this user counts whatever its from
     * user is; the first match's value decides, and no match gives false.
     */
    fun isFollowing(to: String): Boolean = box
        .query()
        .equal(Following_.to, to)
        .build()
        .findFirst()?.value ?: false
}
