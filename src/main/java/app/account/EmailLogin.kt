/*
 * Validates email and password locally, then signs in and stores the resulting uid in the session.
 * A failed check returns an error with a localized message before any sign-in source is created.
 */
package app.account

import com.milerix.app.R
import app.api.EmailSignInSource
import app.api.PlatformPrefSaver
import app.flow.getStringRes
import app.flow.isEmail
import app.flow.isPassword
import app.migration.SessionManager
import app.request.CacheBackedRequest
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class EmailLogin(
    private val email: String,
    private val password: String
) : CacheBackedRequest<String>() {
    /**
     * A null uid signs the session out instead of leaving an earlier user id set.
     */
    object EmailLoginUidSaver: Consumer<String?> {
        override fun accept(uid: String?) {
            if (uid != null) {
                SessionManager.setUserId(uid)
            } else {
                SessionManager.signOut()
            }
        }
    }
    
    override fun action(): Observable<String> {
        if (!email.isEmail()) return Observable.error(Throwable(getStringRes(R.string.email_error)))
        // Checks run in order, so a 13-character password reports too long even if its format is
        // also bad.
        if (password.length < 6) return Observable.error(Throwable(R.string.password_short.getStringRes()))
        if (password.length > 12) return Observable.error(Throwable(R.string.password_long.getStringRes()))
        if (!password.isPassword())  return Observable.error(Throwable(getStringRes(R.string.password_error)))

        return Observable.create(EmailSignInSource(email, password))
            .map(PlatformPrefSaver)
            .doOnNext(EmailLoginUidSaver)
    }
    override fun getState(): Int = 2
}
