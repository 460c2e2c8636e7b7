/*
 * Ignores the loaded user and maps every successful sign-in to 0.
 */
package app.account

import app.following.model.SimpleUserModel
import io.reactivex.functions.Function

internal object PasswordResultMapper : Function<SimpleUserModel, Int> {
    override fun apply(user: SimpleUserModel): Int {
        return 0
    }
}
