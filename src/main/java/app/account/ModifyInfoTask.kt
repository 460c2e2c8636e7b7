/*
 * Sends a ModifyInfo request with username and value and null for the two middle arguments, then
 * maps the response to true through TrueResultMapper.
 */
package app.account

import app.api.ModifyInfo
import app.flow.callMap
import app.request.CacheBackedRequest
import io.reactivex.Observable

class ModifyInfoTask(
    val username: String?, extraInt: Int?, extraLong: Long?,
    val value: String?) : CacheBackedRequest<Boolean>() {

    override fun getState(): Int
        = 2
    override val isFresh: Boolean
        get() = true

    override fun action2(): Observable<Boolean> {
        return ModifyInfo(username, null, null, value).callMap().map(TrueResultMapper)
    }

}
