/*
 * Drives WCA account verification: handleEvent turns view actions into mutation streams and reduce
 * folds each mutation into WcaVerificationModel. Entering a code stores it, trades it for an
 * access token, loads the user and keeps their id, name and avatar; exiting submits that id and
 * marks the model finished on success. reduce mutates the model it is given, and defaultModel
 * always returns the single initialModel instance, so all state lives on that one object.
 */
package app.premium

import app.api.WcaVerifyRequest
import app.event.EmptyEvent3
import app.event.ExitEvent
import app.event.SetBooleanValue
import app.event.SetWCACode
import app.event.SetWcaUser
import app.flow.BaseEventController
import app.flow.applyHttpSchedulers
import app.flow.callAny
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.flow.postEvent
import app.glide.composeLoadingWithDefault
import app.glide.successToast
import app.model.WcaUserModel
import app.storage.FailedToast
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.milerix.app.R

class PremiumPresenter : BaseEventController<WcaVerificationModel>() {

    val initialModel = WcaVerificationModel()

    override fun handleEvent(event: ViewAction): io.reactivex.Observable<Mutation> {
        return when (event) {
            is SetWCACode -> {
                // Emitted first by concat so the reducer records the code before any network
                // result arrives.
                val justEvent = io.reactivex.Observable.just(event)
                val client = io.reactivex.Observable.create(TokenFetcher(event.code))
                // Each token becomes a user fetch, and the loaded user is mapped to a SetWcaUser
                // mutation.
                val me = client.flatMap(io.reactivex.functions.Function<String, io.reactivex.Observable<WcaUserModel>> {
                    io.reactivex.Observable.create(WcaUserFetcher(it))
                }, false, Int.MAX_VALUE).map(WcaUserMapper)
                // Schedulers, loading indicator and retry wrap only the network chain, not the
                // echoed code event.
                io.reactivex.Observable.concat(justEvent, me.applyHttpSchedulers().composeLoadingWithDefault().catchErrorWithRetry(true))
            }
            ExitEvent -> {
                val model = currentModel as WcaVerificationModel
                // An empty wcaId, from no user loaded yet or a user without a WCA id, refuses
                // verification with a failure toast.
                if (model.wcaId.isNotEmpty()) {
                    val verifyRequest = WcaVerifyRequest(model.wcaId)
                    val request = verifyRequest.callAny().catchErrorWithRetry(true)
                            .doOnNext(WcaVerifiedPoster)
                    // Each result posts EmptyEvent3, shows the success toast after 200 ms and
                    // becomes SetBooleanValue(true), which reduce stores as finish.
                    return request.composeLoadingWithDefault().successToast(getStringRes(R.string.verify_success), 200L).map(BooleanValueMapper)
                } else {
                    postEvent(FailedToast(getStringRes(R.string.verify_failed)))
                }
                super.handleEvent(event)
            }
            else -> super.handleEvent(event)
        }
    }

    override fun reduce(model: WcaVerificationModel, mutation: Mutation): WcaVerificationModel {
        model as WcaVerificationModel
        when (mutation) {
            is SetWCACode -> model.code = mutation.code
            is SetWcaUser -> {
                val me = mutation.user.me
                // me must be non-null here or !! throws; a null id, name or avatar url each
                // becomes an empty string.
                val avatar = me!!.avatar
                model.wcaId = me.wca_id.orEmpty()
                model.username = me.name.orEmpty()
                model.avatar = avatar?.url.orEmpty()
            }
            is SetBooleanValue -> model.finish = mutation.value
        }
        return model
    }

    override fun defaultModel(): WcaVerificationModel {
        return initialModel
    }

    object WcaUserMapper : io.reactivex.functions.Function<WcaUserModel, SetWcaUser> {
        override fun apply(t: WcaUserModel) = SetWcaUser(t)
    }

    object WcaVerifiedPoster : io.reactivex.functions.Consumer<Any> {
        override fun accept(t: Any) {
            postEvent(EmptyEvent3)
        }
    }

    object BooleanValueMapper : io.reactivex.functions.Function<Any, SetBooleanValue> {
        override fun apply(t: Any) = SetBooleanValue(true)
    }
}
