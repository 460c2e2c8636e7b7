package app.sync

import app.api.ApiRequest
import app.api.GsonHolder
import app.api.StoragePath
import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.cache.sync.JsonBytesDecoder
import app.flow.callAny
import app.flow.documentRef
import app.following.model.SyncModel
import app.model.KeyedValue
import app.remote.model.Model
import app.remote.model.TypedItem
import app.remote.model.VersionedModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import io.reactivex.Observable

/**
 * The remote side of one kind of synced data: the pages uploaded to Storage that the user's sync
 * record lists, the Firestore documents changed since the last sync, and the local rows still to
 * upload (status 0).
 */
abstract class SyncRepository<T, M>(val sync: SyncModel)
        where M : VersionedModel, T : VersionEntity, T : KeyedEntity {

    /** Pending rows needed before a page is uploaded */
    abstract val batchSize: Int

    /** Lower bound of the remote change query */
    open val lastSyncTime: Long
        get() = 0L

    /** A row of a downloaded page, resolved into the local store */
    abstract fun mapItem(data: List<Any?>): KeyedValue<T>

    /** A changed remote document, resolved into the local store */
    abstract fun resolveItem(data: M): KeyedValue<T>

    /** The version the next uploaded page gets */
    abstract fun getVersion(sync: SyncModel): Long

    abstract fun createRequest(version: Long): ApiRequest
    abstract fun createPageRequest(version: Long): StoragePath
    abstract fun getSyncIds(sync: SyncModel): List<Long>
    abstract fun createUpdate(version: Long): Model
    abstract fun observeRemote(): Observable<List<TypedItem<M>>>

    /** Local rows not uploaded yet, their upload rows, and marking them uploaded */
    abstract fun pendingItems(): List<T>
    abstract fun toRow(item: T): List<Any?>
    abstract fun markSynced(items: List<T>)

    /** Called with each batch of resolved items */
    open fun onItemsSynced(data: List<KeyedValue<T?>>) {}

    /** Whether count pending rows are to be uploaded now: the server's answer to createRequest */
    open fun upload2(version: Long): Observable<Boolean> =
        createRequest(version).callAny().map { it == true }

    /** The rows of every page the sync record lists, one list per page */
    fun download(model: SyncModel): Observable<List<Any>> =
        Observable.fromIterable(getSyncIds(model))
            .concatMap { id -> createPageRequest(id).download() }
            .map { bytes -> JsonBytesDecoder.apply(bytes) as List<Any> }

    /** Pages and remote changes resolved into the local store, then the pending rows uploaded */
    @Suppress("UNCHECKED_CAST")
    fun execute(): Observable<List<KeyedValue<T?>>> {
        val pages = download(sync).map { rows -> rows.map { mapItem(it as List<Any?>) } }
        val changes = observeRemote().take(1).map { items -> items.map { resolveItem(it.item) } }
        return Observable.concat(pages, changes)
            .map { it as List<KeyedValue<T?>> }
            .doOnNext { onItemsSynced(it) }
            .concatWith(upload().flatMap { Observable.empty<List<KeyedValue<T?>>>() })
    }

    /** Uploads the pending rows as one page when the server agrees, and lists the page in the sync record */
    fun upload(): Observable<Long> {
        val uid = FirebaseAuth.getInstance().uid ?: return Observable.empty()
        val items = pendingItems()
        if (items.isEmpty()) return Observable.empty()
        return upload2(items.size.toLong()).filter { it }.flatMap {
            val version = getVersion(sync)
            val bytes = GsonHolder.gson.toJson(items.map { item -> toRow(item) }).toByteArray()
            createPageRequest(version).uploadBytes(bytes).flatMap {
                Observable.create<Long> { emitter ->
                    documentRef("sync").document(uid)
                        .set(createUpdate(version).toMap(null), SetOptions.merge())
                        .addOnSuccessListener {
                            markSynced(items)
                            emitter.onNext(version)
                            emitter.onComplete()
                        }
                        .addOnFailureListener { emitter.onError(it) }
                }
            }
        }
    }
}
