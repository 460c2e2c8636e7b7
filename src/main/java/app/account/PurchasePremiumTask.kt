/*
 * Confirms a premium purchase with the server and then refreshes the premium state. subscription
 * chooses between PurchasePremium checked by ActiveStatusChecker and PurchaseIap mapped by
 * ActiveStatusMapper, and either reply is cast to Boolean. The result passes through
 * composeLoading(200), a two-second delay and PurchaseResultMapper, which fails on false and may
 * fetch the profile again. When the result is true and the session is paid, itemsOf posts
 * VipStatusChanged and triggers a sync.
 */
package app.account

import android.text.TextUtils
import app.api.ActiveStatusChecker
import app.api.ActiveStatusMapper
import app.api.IdentityMapper
import app.api.PurchaseIap
import app.api.PurchasePremium
import app.event.VipStatusChanged
import app.flow.postEvent
import app.glide.composeLoading
import app.migration.SessionManager
import app.request.CacheBackedRequest
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PurchasePremiumTask(
        val id: String,
        val token: String,
        val subscription: Boolean
) : CacheBackedRequest<Boolean>() {

    override fun getState(): Int
        = 2
    override val isFresh: Boolean
        get() = true

    override fun action2(): Observable<Boolean> {
        return (if (subscription) {
            val uid = FirebaseAuth.getInstance().uid
            if (uid != null && !TextUtils.isEmpty(uid)) {
                PurchasePremium(id, token)
                        .callable()
                        .flatMap(ActiveStatusChecker)
                        .map(IdentityMapper).map { it as Boolean }
            } else {
                // When there is no user id, both branches complete empty, so the delay and
                // PurchaseResultMapper never run.
                Observable.empty<Boolean>()
            }
        } else {
            val uid = FirebaseAuth.getInstance().uid
            if (uid != null && !TextUtils.isEmpty(uid)) {
                PurchaseIap(id, token)
                    .callable()
                    .flatMap(
                            ActiveStatusMapper

                    )
                    .map(IdentityMapper).map { it as Boolean }
            } else {
                Observable.empty<Boolean>()
            }
        })
            .composeLoading(200)
            .delay(2, TimeUnit.SECONDS)
            .flatMap(PurchaseResultMapper)
    }


    override fun itemsOf(item: Boolean): List<Any> {
        if (item && SessionManager.instance.isPaid) {
            postEvent(VipStatusChanged(SessionManager.instance.isPaid))
            SessionManager.instance.triggerSync(true)
        }
        return listOf()
    }

}
