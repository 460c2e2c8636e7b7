/*
 * Starts ModifyInfoTask after validation completes; the validated list is ignored, and the stored
 * username and signature are sent, null for unchanged fields.
 */
package app.profile.edit

import app.account.ModifyInfoTask
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UpdateRequestMapper(private val username: String?,
                                   private val signature: String?) : Function<List<String>, Observable<Boolean>> {
    override fun apply(validated: List<String>): Observable<Boolean> {
        return ModifyInfoTask(username, null, null, signature).execute()
    }
}
