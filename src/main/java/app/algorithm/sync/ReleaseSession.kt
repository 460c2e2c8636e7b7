/*
 * Publishes a new release of an algorithm session that the current user owns. It reads the server
 * copy of the session, builds a JSON snapshot of the session's live groups, cases, data, tags and
 * notes, and uploads it under a path keyed by the next version code. It then writes the session
 * update, a release record and the added or changed groups, cases and data to Firestore in one
 * batch. Finally it saves the snapshot through SessionStore. Two locals, jsonSession and
 * newVersion, carry values from earlier steps to later ones, so the steps must run in this order.
 */
package app.algorithm.sync

import app.algorithm.AlgorithmJsonCase
import app.algorithm.AlgorithmJsonData
import app.algorithm.AlgorithmJsonGroup
import app.algorithm.AlgorithmJsonNote
import app.algorithm.AlgorithmJsonSession
import app.algorithm.AlgorithmJsonTag
import app.api.GsonHolder
import app.api.StoragePath
import app.api.atomicOperation
import app.billing.state.AppException
import app.billing.state.ApiThrowable
import app.event.SessionPublished
import app.flow.*
import app.migration.SessionManager
import app.migration.SessionStore
import app.puzzle.model.AlgorithmCaseModel
import app.puzzle.model.AlgorithmCaseUpdateModel
import app.puzzle.model.AlgorithmGroupModel
import app.puzzle.model.AlgorithmGroupUpdateModel
import app.puzzle.model.AlgorithmModel
import app.puzzle.model.AlgorithmSessionModel
import app.puzzle.model.BaseAlgorithmSession
import app.puzzle.model.AlgorithmUpdateModel
import app.puzzle.model.SessionReleaseModel
import app.request.CacheBackedRequest
import app.storage.IdGenerator
import com.milerix.app.R
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData
import com.milerix.app.box.AlgorithmGroup
import com.milerix.app.box.AlgorithmNote
import com.milerix.app.box.AlgorithmSession
import com.milerix.app.box.AlgorithmTag
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.Observable

/**
 * The full lists (groups, cases, datas, tags, notes) feed only the uploaded JSON. The added and
 * updated lists feed only the Firestore batch. name, owner and published override or extend
 * session fields and may be null.
 */
class ReleaseSession(
        private val session: AlgorithmSession,
        private val groups: List<AlgorithmGroup>,
        private val cases: List<AlgorithmCase>,
        private val datas: List<AlgorithmData>,
        private val tags: List<AlgorithmTag>,
        private val notes: List<AlgorithmNote>,
        private val updatedGroups: List<AlgorithmGroup>,
        private val updatedCases: List<AlgorithmCase>,
        private val updatedDatas: List<AlgorithmData>,
        private val addedGroups: List<AlgorithmGroup>,
        private val addedCases: List<AlgorithmCase>,
        private val addedDatas: List<AlgorithmData>,
        private val name: String?,
        private val owner: String?,
        private val published: Boolean?,
        private val version: String,
        private val description: String
) : CacheBackedRequest<Unit>() {
    /**
     * Any throw inside a flatMap becomes an error on the returned Observable, so a failure at any
     * step skips all later steps.
     */
    override fun action2(): Observable<Unit> {
        val userId = SessionManager.userId
        // Only the session's own user may release it. With no user, or a different one, the stream
        // completes empty and nothing is read or written.
        if (userId == null || userId != session.userId) {
            return Observable.empty()
        }
        // jsonSession stays null until the upload step builds the snapshot. The last step saves it
        // locally only when it is set.
        var jsonSession: AlgorithmJsonSession? = null
        // This local guess is replaced before use by the server's version_code plus one. For
        // example, server code 7 gives 8 for both the storage path and the batch.
        var newVersion = session.versionCode + 1
        return RxFirestore.getDocument(documentRef("alg_sessions2").document(session.sid))
                .toObservable()
                .flatMap { snapshot ->
                    // only continue with data confirmed by the server
                    if (snapshot.metadata.hasPendingWrites() || snapshot.metadata.isFromCache) {
                        throw ApiThrowable.Unsynced
                    }
                    val data = snapshot.data
                    if (data != null && snapshot.exists()) {
                        // Firestore's data map does not hold the document id, so it is added under
                        // "id" before the map goes through Gson's tree round trip into
                        // AlgorithmSessionModel.
                        data["id"] = snapshot.id
                        Observable.just(GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), AlgorithmSessionModel::class.java))
                    } else {
                        // A missing or empty session document fails the release with NotFound.
                        Observable.error<AlgorithmSessionModel>(ApiThrowable.NotFound)
                    }
                }
                .flatMap(fun(sm: AlgorithmSessionModel): Observable<Boolean> {
                    // Basing the version on the server value rather than session.versionCode keeps
                    // the new release one above what the server last confirmed.
                    newVersion = sm.version_code + 1
                    // The snapshot drops deleted entries at every level. Cases attach to a group
                    // only when groupId equals the group sid, and data attach to a case only when
                    // caseId equals the case sid, so items whose parent is absent or deleted are
                    // left out. Tags and notes are not filtered. debugVersion is copied from the
                    // server model.
                    val json = AlgorithmJsonSession(
                            id = session.sid,
                            name = name ?: session.name,
                            puzzle = session.puzzle,
                            contentId = session.contentId,
                            count = session.count,
                            version = version,
                            versionCode = newVersion,
                            versionLog = description,
                            debugVersion = sm.debug_version,
                            remark = session.remark,
                            keyWords = session.keys,
                            groups = groups.filter { !it.deleted }.map {
                                // Example: a group with cases C1 (deleted) and C2, where C2 has
                                // data D1 and D2 (deleted), becomes a group holding only C2, which
                                // holds only D1.
                                AlgorithmJsonGroup(
                                        id = it.sid,
                                        name = it.name,
                                        remark = it.remark,
                                        contentId = it.contentId,
                                        cases = cases.filter { c ->
                                            !c.deleted
                                                    && c.groupId == it.sid
                                        }.map { acs ->
                                            AlgorithmJsonCase(
                                                    id = acs.sid,
                                                    thumbnail = acs.thumbnailType,
                                                    serialization = acs.serialization,
                                                    remark = acs.remark,
                                                    extra = acs.extra,
                                                    contentId = acs.contentId,
                                                    importId = acs.importId,
                                                    mark = acs.mark,
                                                    data = datas.filter { algs ->
                                                        !algs.deleted
                                                                && algs.caseId == acs.sid
                                                    }.map { al ->
                                                        AlgorithmJsonData(
                                                                id = al.sid,
                                                                algorithm = al.algorithm,
                                                                serialization = al.serialization,
                                                                remark = al.remark
                                                        )
                                                    }
                                            )
                                        }
                                )
                            },
                            tags = tags.map { t ->
                                AlgorithmJsonTag(
                                        id = t.key,
                                        puzzle = t.puzzle,
                                        name = t.name,
                                        description = t.remark,
                                        algorithm = t.algorithm,
                                        serialization = t.serialization
                                )
                            },
                            notes = notes.map { n ->
                                AlgorithmJsonNote(
                                        id = n.sid,
                                        note = n.note,
                                        description = n.description,
                                        puzzle = n.puzzle
                                )
                            }
                    )
                    // Stored before the upload so the last step can reach the same object after
                    // the batch commits.
                    jsonSession = json
                    val path = StoragePath.AlgorithmReleasePath(session.sid, newVersion)
                    // The JSON is uploaded as UTF-8 bytes. Once the upload finishes, the server's
                    // can_modify_public flag is passed on as storing, defaulting to true when the
                    // server sent none.
                    return path.uploadBytes(GsonHolder.gson.toJson(json).toByteArray(Charsets.UTF_8))
                            .map { _ -> sm.can_modify_public ?: true }
                })
                .flatMap(fun(storing: Boolean): Observable<Unit> {
                    // Every Firestore write from here on goes into this one batch, so either all
                    // of them are applied or none are.
                    val batch = FirebaseFirestore.getInstance().batch()
                    // Starts at 1 for the session update below. The release record and each added
                    // or updated group, case and data add one more.
                    var size = 1
                    // The session becomes public only if the server allows it and the caller
                    // passed published as true, since null counts as false. This mutates the
                    // caller's session object, and the final save reads the value back from it.
                    session.isPublic = storing && (published ?: false)
                    val pub = session.isPublic
                    // Marks the session as published, resets debug_version to 0 and stores tags by
                    // key and notes by sid. permission is 0 for a public session and 1 otherwise.
                    // is_public is forced to false when the server disallows the change and
                    // otherwise takes published as given.
                    batch.update(documentRef("alg_sessions2").document(session.sid),
                            BaseAlgorithmSession(
                                    name = name ?: session.name,
                                    count = session.count,
                                    debug_version = 0,
                                    version = version,
                                    version_code = newVersion,
                                    version_log = description,
                                    updated = Timestamp.now(),
                                    tags = tags.map { it.key },
                                    notes = notes.map { it.sid },
                                    published = true,
                                    permission = if (pub) 0 else 1,
                                    session_description = owner,
                                    is_public = if (storing) published else false
                            ).toMap())
                    // Adds a history entry under the session's release subcollection with a newly
                    // generated id, so each release gets its own document.
                    batch.set(documentRef("alg_sessions2").document(session.sid)
                            .collection("release").document(IdGenerator.newId())
                            , SessionReleaseModel(
                            version = version,
                            version_code = newVersion,
                            description = description,
                            created = Timestamp.now()
                    ).toMap())
                    // Counts the release record. Added groups after it are written in full with
                    // fresh timestamps.
                    size++
                    addedGroups.forEach { g ->
                        size++
                        batch.set(documentRef("algorithm_groups").document(g.sid),
                                AlgorithmGroupModel(
                                        id = g.sid,
                                        user_id = userId,
                                        session_id = session.sid,
                                        content_id = g.contentId,
                                        name = g.name,
                                        remark = g.remark,
                                        deleted = g.deleted,
                                        created = Timestamp.now(),
                                        updated = Timestamp.now()
                                ).toMap())

                    }
                    // Set with merge changes only name, remark and deleted on an existing group
                    // and keeps its other fields.
                    updatedGroups.forEach { g ->
                        size++
                        batch.set(documentRef("algorithm_groups").document(g.sid),
                                AlgorithmGroupUpdateModel(
                                        name = g.name,
                                        remark = g.remark,
                                        deleted = g.deleted
                                ).toMap(), SetOptions.merge())
                    }
                    // Added cases are written as whole documents owned by the current user, with
                    // created and updated both set to now.
                    addedCases.forEach { c ->
                        size++
                        batch.set(documentRef("algorithm_cases").document(c.sid),
                                AlgorithmCaseModel(
                                        id = c.sid,
                                        session_id = session.sid,
                                        group_id = c.groupId,
                                        user_id = userId,
                                        serialization = c.serialization,
                                        remark = c.remark,
                                        extra = c.extra,
                                        created = Timestamp.now(),
                                        updated = Timestamp.now(),
                                        content_id = c.contentId,
                                        is_import = c.isImport,
                                        import_id = c.importId,
                                        mark = c.mark,
                                        allow_delete = c.allowDelete,
                                        deleted = c.deleted
                                ).toMap())
                    }
                    // Firestore's update fails when the document does not exist. Here that fails
                    // the whole batch, so every updated case must already be on the server.
                    updatedCases.forEach { c ->
                        size++
                        batch.update(documentRef("algorithm_cases").document(c.sid),
                                AlgorithmCaseUpdateModel(
                                        serialization = c.serialization,
                                        groupId = c.groupId,
                                        remark = c.remark,
                                        mark = c.mark,
                                        extra = c.extra,
                                        deleted = c.deleted
                                ).toMap())
                    }
                    // Added data take session_id from their own sessionId, not from the released
                    // session. is_import is true exactly when importId is non-empty, and
                    // like_count starts at 0.
                    addedDatas.forEach { data ->
                        size++
                        batch.set(documentRef("algorithms").document(data.sid),
                                AlgorithmModel(
                                        id = data.sid,
                                        session_id = data.sessionId,
                                        case_id = data.caseId,
                                        user_id = userId,
                                        algorithm = data.algorithm,
                                        remark = data.remark,
                                        is_import = data.importId.isNotEmpty(),
                                        import_id = data.importId,
                                        allow_delete = data.allowDelete,
                                        serialization = data.serialization,
                                        deleted = data.deleted,
                                        like_count = 0,
                                        tags = data.tags,
                                        notes = data.notes
                                ).toMap())
                    }
                    // For updated data, only the deleted flag is written. Their other edits are
                    // not sent by this batch.
                    updatedDatas.forEach { data ->
                        size++
                        batch.update(documentRef("algorithms").document(data.sid),
                                AlgorithmUpdateModel(
                                        deleted = data.deleted
                                ).toMap())
                    }
                    // a Firestore batch holds at most 500 writes
                    if (size > 500) {
                        // Example: 1 session update, 1 release record, 10 groups, 200 cases and
                        // 289 data give 501 writes. The request then fails here, before the batch
                        // is committed.
                        throw AppException.MessageException(getStringRes(R.string.release_failed_max_size))
                    }
                    // The commit's Observable drives the local save, so the save runs only after
                    // the batch succeeds.
                    return batch.atomicOperation()
                })
                .flatMap(fun(value: Unit): Observable<Unit> {
                    // Copied into a val because Kotlin cannot smart-cast a var captured and
                    // changed by lambdas.
                    val json = jsonSession
                    if (json != null) {
                        // Saves the uploaded snapshot for the user with the public flag settled in
                        // the batch step, using the current time for both timestamps.
                        SessionStore.saveSession(json, session.isPublic, userId, System.currentTimeMillis(), System.currentTimeMillis())
                        return Observable.just(Unit)
                    }
                    // Without a built snapshot, the stream completes with no item and no event.
                    return Observable.empty()
                })
    }

    override fun getState(): Int
        = 2

    /**
     * A successful release yields one SessionPublished event for the session sid.
     */
    override fun itemsOf(data: Unit): List<Any> {
        return listOf(SessionPublished(session.sid))
    }


}
