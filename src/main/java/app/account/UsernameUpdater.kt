/*
 * Validates a new username and, for a signed-in user, uploads the optional avatar. The result is
 * passed to FetchPlatformUrl with the username, and one Unit is emitted for each resulting item.
 */
package app.account

import app.api.FetchPlatformUrl
import app.api.FileLoader
import app.api.FileToImageUpload
import app.billing.state.AppException.MessageException
import app.flow.chineseLength
import app.flow.getStringRes
import app.request.CacheBackedRequest
import com.milerix.app.R
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import java.util.regex.Pattern

class UsernameUpdater(private val username: String, private val avatar: String) : CacheBackedRequest<Unit>() {

    private val priority = 2

    override fun action(): Observable<Unit> {
        // Only CJK characters, word characters and hyphens are allowed
        return if (!Pattern.compile("^[\\u4e00-\\u9fa5\\w\\-]+\$").matcher(username).matches()) {
            Observable.error(MessageException(getStringRes(R.string.username_format_error)))
        } else if (username.chineseLength() < 4) {
            Observable.error(MessageException(getStringRes(R.string.username_short)))
        } else if (username.chineseLength() > 16) {
            Observable.error(MessageException(getStringRes(R.string.username_long)))
        } else {
            val signedIn = FirebaseAuth.getInstance().currentUser != null
            // An empty avatar skips file loading and upload, and the empty string is passed on
            // unchanged.
            val avatarUpload = if (avatar.isNotEmpty()) {
                Observable.just(avatar)
                        .flatMap(FileLoader, false, Int.MAX_VALUE)
                        .flatMap(FileToImageUpload, false, Int.MAX_VALUE)
            } else {
                Observable.just(avatar)
            }
            val updated: Observable<out Any> = if (signedIn) {
                avatarUpload.flatMap(FetchPlatformUrl(username), false, Int.MAX_VALUE)
            } else {
                // When no user is signed in, avatarUpload is never subscribed, so nothing is
                // loaded or uploaded and the result completes without emitting.
                Observable.empty<Any>()
            }
            updated.map(ToUnitMapper)
        }
    }

    override fun getState(): Int = priority
}
