/*
 * Signs in with an email and password and emits an Int outcome. The input is checked first; the
 * sign-in source then runs, the uid is saved, the session's user is set and loaded, and errors are
 * routed to SignInErrorHandler.
 */
package app.account

import app.api.PlatformSaveUidMapper
import app.api.SignInSource
import app.flow.getStringRes
import app.flow.isEmail
import app.flow.isPassword
import app.request.CacheBackedRequest
import com.milerix.app.R
import io.reactivex.Observable

class EmailSignIn(private val email: String, private val password: String) : CacheBackedRequest<Int>() {

    private val priority = 2

    override fun action(): Observable<Int> {
        // Email is checked before password, so only the first failing field is reported. Valid
        // input ends as 0 on success or 1 when the user is not found.
        return when {
            !email.isEmail() -> Observable.error(Throwable(getStringRes(R.string.email_error)))
            !password.isPassword() -> Observable.error(Throwable(getStringRes(R.string.password_error)))
            else ->
                Observable.create(SignInSource(email, password))
                        .map(PlatformSaveUidMapper)
                        .flatMap(SignInUserMapper, false, Int.MAX_VALUE)
                        .map(PasswordResultMapper)
                        .onErrorResumeNext(SignInErrorHandler)
        }
    }

    override fun getState(): Int = priority
}
