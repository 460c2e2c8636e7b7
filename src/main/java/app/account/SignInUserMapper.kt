/*
 * Records the signed-in user id on the session before loading that user's UserProfile, so the id
 * is already set even if the load then fails.
 */
package app.account

import app.following.model.SimpleUserModel
import app.migration.SessionManager
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object SignInUserMapper : Function<String, Observable<SimpleUserModel>> {

    override fun apply(userId: String): Observable<SimpleUserModel> {
        SessionManager.getInstance().setUserId(userId)
        return UserProfile(userId, false).load()
    }
}
