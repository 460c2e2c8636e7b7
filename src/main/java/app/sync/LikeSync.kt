/*
 * Syncs the user's likes with Firestore through the shared sync repository, limited to a window
 * that ends at the time the instance is built. The cutoff raises the last sync time used by the
 * remote query and drops older ids from the sync model, so nothing before it is fetched. Synced
 * items are turned into post or comment like events. Remote changes come from user_likes documents
 * whose from_user_id is the signed-in user.
 */
package app.sync

import app.algorithm.dao.LikeActionEntity
import app.api.ApiRequest
import app.api.PendingChangeFilter
import app.api.SingleDocumentMapper
import app.api.NoOpConsumer
import app.api.StoragePath
import app.billing.state.AppException
import app.event.CommentLikeChanged
import app.event.PostLikeChanged
import app.flow.documentObservable
import app.flow.documentRef
import app.flow.justObservable
import app.flow.postEvent
import app.flow.queryChanges
import app.following.model.SyncModel
import app.following.model.UploadLikesSyncModel
import app.model.KeyedDataEntry
import app.model.KeyedDataRecord
import app.model.KeyedValue
import app.remote.model.Model
import app.remote.model.TypedItem
import app.remote.model.UserLike
import com.milerix.app.box.LikeAction
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import io.reactivex.Observable
import java.util.Date
import kotlin.math.max

class LikeSync(sync: SyncModel) : BaseSyncRepository<LikeAction, UserLike>(sync, LikeActionEntity) {

    // Likes older than 180 days are left out of the sync
    val cutoffTime = System.currentTimeMillis() - 15552000000L

    override fun upload2(version: Long): Observable<Boolean> = justObservable(version >= batchSize)

    /**
     * Only the two keyed record kinds raise events, and any other kind of entry is skipped.
     */
    override fun onItemsSynced(data: List<KeyedValue<LikeAction?>>) {
        data.forEach { item ->
            when (item) {
                is KeyedDataRecord -> applyLikeChange(item)
                is KeyedDataEntry -> applyLikeChange(item)
                else -> Unit
            }
        }
    }

    /**
     * Never earlier than the cutoff: with no prior sync (0) the query starts at the cutoff, while
     * a later sync time is kept as is. The cutoff is fixed at construction, so it does not move
     * while the instance lives.
     */
    override val lastSyncTime: Long
        get() = max(super.lastSyncTime, cutoffTime)

    override fun createRequest(version: Long): ApiRequest {
        throw AppException.NotSupportedException
    }

    override fun observeRemote(): Observable<List<TypedItem<UserLike>>> {
        val lastTime = lastSyncTime
        return FirebaseAuth.getInstance().uid?.let { uid ->
            val query = documentRef("user_likes")
                .whereEqualTo("from_user_id", uid)
                .whereGreaterThan("updated", Timestamp(Date(lastTime ?: 0L)))
                .orderBy("updated")
            queryChanges(query).toObservable().map(PendingChangeFilter)
        } ?: Observable.empty()
    }

    override fun createPageRequest(version: Long) = StoragePath.LikePath(version)

    override fun getSyncIds(sync: SyncModel): List<Long> {
        val likes =  sync.likes
        // Keeps only ids at or after the cutoff, the same floor applied to lastSyncTime. A null
        // list gives an empty result.
        return likes.orEmpty().mapNotNull { it.takeIf { it >= cutoffTime } }
    }

    override fun createUpdate(version: Long): Model = UploadLikesSyncModel(FieldValue.arrayUnion(version))

    override fun syncAllData(): Observable<Unit> = Observable.just(Unit)

    override fun observeById(id: String): Observable<UserLike> {
        return documentRef("user_likes").document(id)
            .documentObservable().toObservable()
            .flatMap(SingleDocumentMapper)
            .doOnNext(NoOpConsumer<UserLike>(null))
    }

    override val batchSize = 100

    /**
     * Requires item.data to be non-null. Type 1 posts a post event and type 2 a comment event,
     * with liked true only when likeStatus is 1. Any other type posts nothing.
     */
    fun applyLikeChange(item: KeyedValue<LikeAction?>) {
        when (item.data!!.type) {
            1 -> PostLikeChanged(item.data!!.content, item.data!!.likeStatus == 1).postEvent()
            2 -> CommentLikeChanged(item.data!!.content, item.data!!.likeStatus == 1).postEvent()
        }
    }
}
