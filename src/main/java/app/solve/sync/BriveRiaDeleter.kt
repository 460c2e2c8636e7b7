/*
 * Soft-deletes a tag, then removes its id from each matching solve, saving every row locally and,
 * only when logged in, subscribing one remote write per row through catchErrorWithRetry. action
 * must run before itemsOf, because itemsOf builds its events from the solves collected during
 * action. All the work finishes inside action; the returned Observable only emits one Unit.
 */
package app.solve.sync

import com.milerix.app.box.Solve
import com.milerix.app.box.BriveRia
import com.google.firebase.firestore.FieldValue
import app.event.SolveChanged
import app.event.BriveRiaDeleted
import app.api.BriveRiaRefFunction
import app.api.DocumentRefFactory
import app.api.SolvesRefFactory
import app.model.solve.DeleteBriveRiaModel
import app.model.solve.RemoveSolveTagsModel
import app.algorithm.dao.BriveRiaEntityInfo
import app.algorithm.dao.SolveStore
import app.box.meta.SolveInfo
import app.box.meta.StoreManager
import app.flow.setDataForCurrentUser
import app.flow.updateDataForUser
import app.flow.catchErrorWithRetry
import app.migration.SessionManager
import app.request.CacheBackedRequest
import app.glide.canSync
import io.reactivex.Observable

/**
 * Marks a tag deleted and strips its id from every non-archived solve. Emits BriveRiaDeleted, then
 * one SolveChanged per touched solve.
 */
class BriveRiaDeleter(
    val tagId: String
) : CacheBackedRequest<Unit>() {
    /**
     * Filled only by action and never cleared, so a second action run on the same instance appends
     * the same solves again.
     */
    val solves = mutableListOf<Solve>()

    override val isFresh = true

    override fun itemsOf(data: Unit): List<Any> {
        return listOf(BriveRiaDeleted(tagId)) +
            solves.map { SolveChanged(it) }
    }

    override fun action(): Observable<Unit> {
        // A missing tag skips only the tag update; the solves are still cleaned below.
        val tag = BriveRiaEntityInfo.findById(tagId)
        if (tag != null) {
            // Built before the login check, but subscribed only when logged in.
            val request = setDataForCurrentUser(DeleteBriveRiaModel(), BriveRiaRefFunction(tagId))
            // When logged out, status becomes -1 only for rows canSync reports; other rows keep
            // theirs. When logged in, status becomes 0 and the remote write is sent.
            if (!SessionManager.isLoggedIn()) {
                if (tag.canSync) {
                    tag.status = -1
                }
            } else {
                tag.status = 0
            }
            tag.updated = System.currentTimeMillis()
            // Soft delete: the row is kept with deleted set and saved into the current user's
            // store.
            tag.deleted = true
            StoreManager.openStore(SessionManager.userId, true).boxFor(BriveRia::class.java).put(tag)
            if (SessionManager.isLoggedIn()) {
                val disposable = request.catchErrorWithRetry().subscribe()
                SessionManager.disposables.add(disposable)
            }
        }

        val builder = SolveStore.box.query()
        builder.equal(SolveInfo.isArchive, false)
        builder.contains(SolveInfo.tags, tagId)
        // findLazy loads each solve from the box only as the loop reaches it.
        val taggedSolves = builder.build().findLazy()

        for (solve in taggedSolves) {
            solves.add(solve)

            // arrayRemove drops every copy of tagId from the remote tags array, matching the local
            // filter below.
            val removal = RemoveSolveTagsModel(solve.sid, FieldValue.arrayRemove(tagId))
            val request = updateDataForUser(
                removal,
                DocumentRefFactory(SolvesRefFactory, removal)
            )
            if (!SessionManager.isLoggedIn()) {
                if (solve.canSync) {
                    solve.status = -1
                }
            } else {
                solve.status = 0
            }
            solve.updated = System.currentTimeMillis()
            // Removes all occurrences; for tags [a, t, b, t] and tagId t the result is [a, b].
            solve.tags = solve.tags.filter { it != tagId }
            StoreManager.openStore(SessionManager.userId, true).boxFor(Solve::class.java).put(solve)
            if (SessionManager.isLoggedIn()) {
                val disposable = request.catchErrorWithRetry().subscribe()
                SessionManager.disposables.add(disposable)
            }
        }

        return Observable.just(Unit)
    }
}
