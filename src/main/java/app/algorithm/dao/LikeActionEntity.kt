/*
 * Keeps local LikeAction rows in step with server UserLike records as a SyncRepository, and tracks
 * content ids whose like request is still in progress. applyServerFields reads server rows by
 * position in the layout that toFieldList writes, while applyLocalFields copies a UserLike and
 * clears its content id from recentContents. isLiked and updateStatus both rebuild a row's sid
 * from the current user id and a content id, then look it up through findById.
 */
package app.algorithm.dao

import app.migration.SessionManager
import app.flow.asGsonInt
import app.flow.asGsonString
import app.model.KeyedDataEntry
import app.model.KeyedDataItem
import app.model.KeyedDataRecord
import app.model.KeyedValue
import app.flow.AppConfig
import app.remote.model.UserLike
import com.milerix.app.box.LikeAction
import com.milerix.app.box.LikeAction_
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.kotlin.boxFor

/**
 * Sync definition for [LikeAction] entries, filled from server [UserLike] records.
 * [recentContents] holds content ids with a like request in progress.
 */
object LikeActionEntity : SyncRepository<LikeAction, UserLike> {

    override val syncProperty: Property<LikeAction> get() = LikeAction_.updated

    override fun newEntity(): LikeAction = LikeAction()

    override val sidProperty: Property<LikeAction> get() = LikeAction_.sid

    override fun findById(id: String): LikeAction? = box.query()
        .equal(LikeAction_.sid, id)
        .equal(LikeAction_.deleted, false)
        .build().findFirst()

    override val status: Property<LikeAction> get() = LikeAction_.status

    /**
     * After the base handling, an entry or item whose like status is -1 is bound and returned
     * wrapped as a KeyedDataRecord; any other value, including other KeyedValue types, is returned
     * as received. data.data must be non-null on that path or the !! throws.
     */
    override fun passThrough(data: KeyedValue<LikeAction>): KeyedValue<LikeAction> {
        super.passThrough(data)
        // an action with like status -1 is saved locally and passed on as a record
        if (data is KeyedDataEntry<*> || data is KeyedDataItem<*>) {
            if (data.data!!.likeStatus == -1) {
                bind(data.data!!)
                return KeyedDataRecord(data.data!!)
            }
        }
        return data
    }

    override val isSynced: Boolean = true
    override val version: Int get() = 0

    override val box: Box<LikeAction> get() = SessionManager.instance.store.boxFor()

    override fun applyServerFields(
        entity: LikeAction,
        version: Int,
        timestamp: Long,
        id: String,
        deleted: Boolean,
        data: List<Any>
    ) {
        entity.run {
            isSynced = deleted
            this.timestamp = timestamp
            status = 1
            from = data[4].asGsonString()
            to = data[5].asGsonString()
            content = data[6].asGsonString()
            type = data[7].asGsonInt()
            likeStatus = data[8].asGsonInt()
        }
    }

    override val syncType: Int = 6

    /**
     * Returns true only when the content id was not already listed, so a second call with the same
     * id returns false and each id is held at most once.
     */
    fun addRecentContent(content: String): Boolean {
        return if (!recentContents.contains(content)) {
            recentContents.add(content)
            true
        } else {
            false
        }
    }

    /**
     * Entries are removed in applyLocalFields once a server record for that content is applied.
     */
    val recentContents = mutableListOf<String>()

    override fun applyLocalFields(entity: LikeAction, data: UserLike) {
        entity.run {
            // Clears the pending mark for this content; an id that is not listed is simply left
            // alone.
            removeRecentContent(data.contentId)
            from = data.fromUserId
            to = data.toUserId
            content = data.contentId
            type = data.type
            likeStatus = data.status
            timestamp = data.updated?.toDate()?.time ?: 0L
            status = 1
            isSynced = data.deleted
        }
    }

    /**
     * Indexes 4 to 8 here must match the fields applyServerFields reads back.
     */
    override fun toFieldList(value: LikeAction): List<Any> = listOf(
        0,
        value.timestamp,
        value.key,
        value.isSynced,
        value.from,
        value.to,
        value.content,
        value.type,
        value.likeStatus
    )

    /**
     * The sid has the form ul_<userId>_<contentId>, so user u1 and content c9 give ul_u1_c9; when
     * AppConfig.service is null a fixed user id string is used. Only a non-deleted row with
     * likeStatus 1 counts as liked.
     */
    fun isLiked(id: String): Boolean {
        val userId = AppConfig.service?.id ?: "c21f969b5f03d33d43e04f8f136e7682"
        val actionId = "ul_${userId}_${id}"
        val action = findById(actionId)
        return action != null && action.likeStatus == 1
    }

    fun removeRecentContent(content: String) {
        recentContents.remove(content)
    }

    fun updateStatus(content: String) {
        val userId = AppConfig.service?.id ?: "c21f969b5f03d33d43e04f8f136e7682"
        val id = "ul_${userId}_${content}"
        // With no non-deleted row for this sid the call does nothing; otherwise the existing row
        // is passed to bind.
        val action = findById(id) ?: return
        bind(action)
    }
}
