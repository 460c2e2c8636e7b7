/*
 * Discards the loaded profile and emits 0 to signal success.
 */
package app.account

import app.following.model.SimpleUserModel
import io.reactivex.functions.Function

object ZeroMapper: Function<SimpleUserModel, Int> {
    override fun apply(it: SimpleUserModel): Int {
        return 0
    }
}
