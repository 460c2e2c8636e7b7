/*
 * Signs in with a provider token through Firebase, then loads that user's profile and emits 0 on
 * success. Provider 1 builds a Google credential, 2 a Facebook credential, and any other value
 * completes without emitting. A missing profile document emits 1 through ErrorFallback; other
 * profile errors sign out and fail.
 */
package app.account

import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import app.api.AuthPlatformUidMapper
import app.api.CredentialSignIn
import app.api.StackTracePrinter
import app.migration.SessionManager
import app.request.CacheBackedRequest
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function

class SocialLogin(
    private val token: String,
    private val provider: Int
): CacheBackedRequest<Int>() {

    object SocialLoginUserMapper : Function<String, Observable<Int>> {
        override fun apply(uid: String): Observable<Int> {
            //update the session manager
            SessionManager.setUserId(uid)
            // The uid is set first so UserProfile can match it as the signed-in user and save it;
            // false selects the non-frozen state.
            return UserProfile(uid, false)
                .observe()
                .map(ZeroMapper)
                .onErrorResumeNext(ErrorFallback)
        }
    }

    override fun action(): Observable<Int> {
        val uid: Observable<String> = when (provider) {
            1 -> GoogleAuthProvider.getCredential(token, null)
            2 -> FacebookAuthProvider.getCredential(token)
            else -> null
        }?.let { credential ->
            Maybe.create(CredentialSignIn(
                FirebaseAuth.getInstance(),
                credential
            )).toObservable()
                .doOnError(StackTracePrinter)
                .map(AuthPlatformUidMapper(provider))
        } ?: Observable.empty()
        return uid.flatMap(SocialLoginUserMapper)
    }
    override fun getState(): Int = 2
}
