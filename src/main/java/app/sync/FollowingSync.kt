/*
 * Plugs the user's followings into the shared sync repository by supplying its Firestore query,
 * storage path and upload marker. Remote changes come from users_following documents whose user_id
 * is the signed-in user and whose updated time is after the last sync. Single documents are
 * fetched by id from the same collection. Each uploaded version is recorded with an array union on
 * the sync model. Direct API requests throw, and a full data sync does no work.
 */
package app.sync

import app.algorithm.dao.FollowingEntity
import app.api.ApiRequest
import app.api.DocumentChangeMapper2
import app.api.FetchPageMapper
import app.api.NoOpConsumer
import app.api.StoragePath
import app.billing.state.AppException
import app.flow.documentObservable
import app.flow.documentRef
import app.flow.justObservable
import app.flow.queryChanges
import app.following.model.SyncModel
import app.following.model.UploadFollowingSyncModel
import app.following.model.UserFollowingModel
import app.remote.model.Model
import app.remote.model.TypedItem
import com.milerix.app.box.Following
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import io.reactivex.Observable
import java.util.Date

class FollowingSync(sync: SyncModel) :
    BaseSyncRepository<Following, UserFollowingModel>(sync, FollowingEntity) {
    
    /**
     * Emits true only once the version reaches the batch size of 100: 99 gives false and 100 gives
     * true.
     */
    override fun upload2(version: Long): Observable<Boolean> = justObservable(version >= batchSize)

    override fun createRequest(version: Long): ApiRequest {
        throw AppException.NotSupportedException
    }

    override fun observeRemote(): Observable<List<TypedItem<UserFollowingModel>>> {
        val lastTime = lastSyncTime
        // Without a signed-in user no query is built and the stream completes empty. A null last
        // sync time starts from the epoch, and ordering by updated matches the field of the range
        // filter, which Firestore requires.
        return FirebaseAuth.getInstance().uid?.let { uid ->
            val query = documentRef("users_following")
                .whereEqualTo("user_id", uid)
                .whereGreaterThan(
                    "updated",
                    com.google.firebase.Timestamp(Date(lastTime ?: 0L))
                )
                .orderBy("updated")
            queryChanges(query).toObservable().map(DocumentChangeMapper2)
        } ?: Observable.empty()
    }

    override fun createPageRequest(version: Long) =
         StoragePath.FollowingPath(version)

    override fun getSyncIds(sync: SyncModel): List<Long> = sync.followings.orEmpty()
    /**
     * arrayUnion adds the version to the remote array only if it is not already there, so repeated
     * uploads of one version leave a single entry.
     */
    override fun createUpdate(version: Long): Model = UploadFollowingSyncModel(FieldValue.arrayUnion(version))

    override fun syncAllData(): Observable<Unit> = Observable.just(Unit)

    override fun observeById(id: String): Observable<UserFollowingModel> {
        return documentRef("users_following")
            .document(id).documentObservable().toObservable()
            .flatMap(FetchPageMapper)
            .doOnNext(NoOpConsumer<UserFollowingModel>(null))
    }

    override val batchSize = 100
}
