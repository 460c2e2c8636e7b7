package app.algorithm.dao

import app.migration.SessionManager
import app.flow.asGsonBoolean
import app.flow.asGsonInt
import app.flow.asGsonString
import app.following.model.UserFollowingModel
import com.milerix.app.box.Following
import app.box.meta.FollowingInfo as Following_
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.kotlin.boxFor

/**
 * Sync definition for [Following] entries, filled from server [UserFollowingModel] records.
 */
object FollowingEntity : SyncEntity<Following, UserFollowingModel> {

    /**
     * Sync progress for this entity is tracked by the updated property.
     */
    override fun getSyncBox(): Property<Following> = Following_.updated

    override fun newEntity(): Following = Following()

    override fun getSidProperty(): Property<Following> = Following_.sid

    /**
     * Rows flagged as deleted are skipped, so a deleted entry gives null.
     */
    override fun findById(id: String): Following? = getBox().query()
        .equal(Following_.sid, id)
        .equal(Following_.deleted, false)
        .build().findFirst()

    override fun getStatus(): Property<Following> = Following_.status

    override val isSynced: Boolean = true

    override fun getVersion(): Int = 0

    override fun getBox(): Box<Following> = SessionManager.instance.store.boxFor()

    override fun readFields(
        value: Following,
        index: Int,
        timestamp: Long,
        id: String,
        deleted: Boolean,
        data: List<Any?>
    ) {
        // Indexes 4 to 7 must match the positions of from, to, value and type in toValues.
        value.run {
            synced = deleted
            this.timestamp = timestamp
            status = 1
            from = data[4].asGsonString()
            to = data[5].asGsonString()
            this.value = data[6].asGsonBoolean()
            type = data[7].asGsonInt()
        }
    }

    override val syncType: Int = 7

    override fun copyFrom(value: Following, data: UserFollowingModel) {
        value.run {
            from = data.userId
            to = data.contentId
            type = data.type
            this.value = data.isFollowing
            timestamp = data.updated.toDate().time
            status = 1
            synced = data.isDeleted
        }
    }

    /**
     * Order is fixed: 0, timestamp, key, synced, then the fields that readFields reads at indexes
     * 4 to 7.
     */
    override fun toValues(value: Following): List<Any> = listOf(
        0,
        value.timestamp,
        value.key,
        value.synced,
        value.from,
        value.to,
        value.value,
        value.type
    )

    /**
     * Matches on to alone and ignores the deleted flag; false when no row matches.
     */
    fun isFollowing(to: String): Boolean = getBox()
        .query()
        .equal(Following_.to, to)
        .build()
        .findFirst()?.value ?: false
}
