/*
 * Downloads an algorithm session by delegating to UpgradeSessionRequest for the id when a user is
 * signed in. With no current user it completes without emitting. isFresh is fixed to true.
 */
package app.algorithm.sync

import android.content.Context
import app.migration.SessionManager
import app.request.CacheBackedRequest
import io.reactivex.Observable

data class DownloadSessionRequest(
    private val context: Context,
    val id: String,
    val name: String
) : CacheBackedRequest<Boolean>() {

    override fun action2(): Observable<Boolean> {
        val currentUser = SessionManager.currentUser
        val rx: Observable<Boolean> = if (currentUser != null) {
            UpgradeSessionRequest(context, id).observe()
        } else {
            Observable.empty()
        }
        return rx
    }

    override fun getState() = 2

    override val isFresh = true

}
