/*
 * Creates a new algorithm session. It builds a Session document with zeroed counters and empty
 * lists and writes it to Firestore in a batch. Only after the batch commits does it save a
 * matching AlgorithmSession row locally. The stream then emits the session id, which itemsOf wraps
 * in an AlgorithmSessionAdded event. Unlike the other tasks here, the remote write is not gated on
 * a paid session, and its result is the returned stream itself.
 */
package app.algorithm.sync

import app.api.atomicOperation
import app.box.meta.StoreManager
import app.event.AlgorithmSessionAdded
import app.event.Setting
import app.flow.documentRef
import app.flow.reflectFields
import app.flow.toDataMap
import app.migration.SessionManager
import app.puzzle.model.AlgorithmSessionModel
import app.puzzle.model.Session
import app.request.CacheBackedRequest
import com.milerix.app.box.AlgorithmSession
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Date

/**
 * Ignores the upstream value and emits the fixed id, turning the batch's Unit result into the new
 * session id. The cast is unchecked, so R should be String or a supertype of it.
 */
private class SessionIdMapper<T : Any, R>(private val id: String) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T) = id as R
}

class CreateSessionTask(
    val title: String,
    val isPublic: Boolean,
    val difficulty: Int,
    val description: String,
) : CacheBackedRequest<String>() {
    override val isFresh = true

    override fun action2(): Observable<String> {
        val id = AlgorithmSessionModel.newSessionId
        val contentId = id
        val keyWords = emptyList<String>()
        // The same id serves as session, content and set id. SessionManager.userId must be
        // non-null or the !! throws here.
        val session = Session(
            sessionId = contentId,
            userId = SessionManager.userId!!,
            puzzle = difficulty,
            name = title,
            completeSetCount = 0,
            comments = emptyList(),
            reviewerRecord = keyWords,
            isPublic = isPublic,
            executionCount = 0,
            complete = 0,
            times = 0,
            setId = contentId,
            roundCount = 0,
            description = description,
            timestamp = Timestamp(Date()),
            created = Timestamp(Date()),
            isDeleted = false,
            solved = false,
            likes = 0,
            imageHorizontal = "",
            choreography = 0,
            imageSquare = "",
            reviewerType = 1,
            reviewers = keyWords,
            joinedUsers = keyWords,
            isUpdated = true
        )
        val db = FirebaseFirestore.getInstance()
        val batch = db.batch()
        batch.set(documentRef("alg_sessions2").document(id), reflectFields(session))
        // The private session counter is incremented when action2 runs, not after the batch
        // commits.
        if (!isPublic) {
            val privateSessionCount = Setting.sessionCount
            privateSessionCount.set(privateSessionCount.get() + 1)
        }
        // once the batch is committed, store the session locally and emit its id
        val observable = batch.atomicOperation().doOnNext({
            val algorithmSession = AlgorithmSession().apply {
                key = id
                this.name = this@CreateSessionTask.title
                this.puzzle = this@CreateSessionTask.difficulty
                this.userId = SessionManager.userId ?: ""
                this.contentId = contentId
                isPublic = false
            }
            StoreManager.openStore(SessionManager.userId, true).boxFor(AlgorithmSession::class.java)
                .put(algorithmSession)
        }).map(SessionIdMapper<Unit, String>(id))
        return observable
    }

    override fun itemsOf(data: String): List<Any> = listOf(AlgorithmSessionAdded(data))
}
