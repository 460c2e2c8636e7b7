/*
 * Resets one field of the current user's statuses document to an empty list. The field name is the
 * type key for statusIndex, and the document id is an auth token fetched for that key. If there is
 * no user, no key or no token, it completes empty and writes nothing.
 */
package app.solve.sync

import android.text.TextUtils
import app.algorithm.dao.ScrambleRepository
import app.flow.documentRef
import app.flow.updateDocumentData
import app.migration.SessionManager
import app.util.helpers.CommonHelpers
import io.reactivex.Observable
import app.request.CacheBackedRequest

class StatusLoader(private val statusIndex: Int) : CacheBackedRequest<Unit>() {
    override fun action2(): Observable<Unit> {
        val userId = SessionManager.userId
        val key = ScrambleRepository.getTypeKey(statusIndex)
        // The key is checked before the token lookup because the lookup needs it.
        if (userId == null || key == null) return Observable.empty()
        val authId: String? = CommonHelpers.getAuthToken(key, "key", "FirebaseAuth.getInstance()")
        // TextUtils.isEmpty also returns true for null, so both a missing token and an empty one
        // lead to the empty result.
        return if (authId == null || TextUtils.isEmpty(authId)) {
            Observable.empty()
        } else {
            (documentRef("statuses").document(authId)).updateDocumentData(mapOf(key to emptyList<Any>()))
        }
    }
}
