/*
 * Buys coins for a store purchase id and token. The server reply is cast to PurchaseCoin and
 * combined with the id and token into a PurchaseCoinResult. PurchaseCoinResultMapper then checks
 * the result, so only status 0 reaches subscribers as a value.
 */
package app.account

import android.text.TextUtils
import app.api.IdentityMapper
import app.api.PurchaseCoinsRequest
import app.remote.model.PurchaseCoin
import app.request.CacheBackedRequest
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable

class PurchaseCoinTask(val id: String, val token: String) : CacheBackedRequest<PurchaseCoinResult>() {

    override fun getState() = 2
    override val isFresh = true

    override fun action2(): Observable<PurchaseCoinResult> {
        // Only signed-in users can purchase
        val uid = FirebaseAuth.getInstance().uid
        val purchase = if (uid != null && !TextUtils.isEmpty(uid)) {
            PurchaseCoinsRequest(id, token).callable().map(IdentityMapper).map { it as PurchaseCoin }
        } else {
            // When there is no user id, the stream completes without emitting, so subscribers get
            // neither a result nor an error.
            Observable.empty<PurchaseCoin>()
        }
        return purchase
            .map {
                PurchaseCoinResult(
                    id,
                    token,
                    it.coins,
                    it.value
                )
            }
            .flatMap(PurchaseCoinResultMapper)
    }
}
