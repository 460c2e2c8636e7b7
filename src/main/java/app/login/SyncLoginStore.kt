/*
 * Drives the login screen by turning events into login requests whose results become mutations,
 * then reducing those into one LoginModel. EmptyEvent2 signs in by email, Ping logs in by email
 * and ThirdLogin logs in through a social platform. All other events go to the base controller.
 * Dismiss routes to sync for paid users and to main otherwise, and sets SyncActivity.isSyncing to
 * match.
 */
package app.login

import com.milerix.app.ui.login.SyncActivity

import app.account.EmailLogin
import app.account.EmailSignIn
import app.account.SocialLogin
import app.event.SetEmail
import app.event.EmptyEvent2
import app.event.GoToEditInfo
import app.event.Ping
import app.event.SetPassword
import app.event.Dismiss
import app.event.ThirdLogin
import app.flow.BaseEventController
import app.flow.asShort
import app.migration.SessionManager
import app.util.retryWithBackOffDelay
import app.util.retryWithDelay

import io.reactivex.Observable

import app.store2.IEvent
import app.store2.Mutation

class SyncLoginStore : BaseEventController<LoginModel>() {

    /**
     * defaultModel returns this same instance every time, and reduce mutates and returns it, so
     * all state lives in one object.
     */
    val initialModel = LoginModel()

    override fun handleEvent(event: IEvent): Observable<Mutation> = when (event) {
        EmptyEvent2 -> {
            with(currentModel) {
                // The result goes through SyncChoiceMapper: 0 dismisses, 1 opens edit info, and
                // other codes add no mutation.
                EmailSignIn(email, password).get().flatMap(SyncChoiceMapper).retryWithBackOffDelay().asShort(true)
            }
        }
        Ping -> {
            with(currentModel) {
                // Here asShort comes before the retry, and any result maps to GoToEditInfo.
                EmailLogin(email, password)
                        .get()
                        .asShort(true)
                        .retryWithBackOffDelay()
                        .map(GoToEditInfoMapper)
            }
        }
        is ThirdLogin -> {
            val item = event.model
            // Uses retryWithDelay(250) rather than back-off.
            SocialLogin(item.token, item.platform).get().flatMap(SyncChoiceMapper).retryWithDelay(250).asShort(true)
        }
        else -> super.handleEvent(event)
    }

    /**
     * Mutations not listed below, including any from the base controller, return the model
     * unchanged.
     */
    override fun reduce(model: LoginModel, mutation: Mutation): LoginModel {
        when (mutation) {
            is GoToEditInfo -> model.goToEditInfo = true
            is Dismiss -> {
                if (SessionManager.isPaid) {
                    SyncActivity.isSyncing = true
                    model.goToSync = true
                } else {
                    SyncActivity.isSyncing = false
                    model.goToMain = true
                }
            }
            is SetEmail -> {
                model.email = mutation.email
            }
            is SetPassword -> {
                model.password = mutation.password
            }
        }
        return model
    }

    override fun defaultModel(): LoginModel = initialModel
}
