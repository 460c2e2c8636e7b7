/*
 * Handles a ContextEvent whose current model has a non-empty username by running
 * DataTransformCheck, then UsernameUpdater with the stored username and avatar, then a profile
 * lookup for the session user. That chain is wrapped with catchErrorWithRetry(true) and
 * composeLoadingWithContext for the event's context, and each loaded profile becomes a
 * SetBooleanValue mutation. Every other event goes to the base controller's handleEvent. reduce
 * writes SetUsername and SetAvatar into their fields and handles SetBooleanValue by setting
 * goToMainActivity to true.
 */
package app.login

import app.account.DataTransformCheck
import app.account.UserProfile
import app.account.UsernameUpdater
import app.event.ContextEvent
import app.event.SetAvatar
import app.event.SetBooleanValue
import app.event.SetUsername
import app.flow.BaseEventController
import app.flow.catchErrorWithRetry
import app.glide.composeLoadingWithContext
import app.migration.SessionManager
import app.following.model.SimpleUserModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.Function

class LoginEpic : BaseEventController<EditInfoModel>() {
    private val initialState = LoginFormModel()

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return when (event) {
            is ContextEvent -> {
                // An empty username skips the whole sign-in chain.
                if (currentModel.username.isNotEmpty()) {
                    // The check runs first; username and avatar are read from state only once it
                    // emits, not when the event arrives.
                    DataTransformCheck(event.context).execute()
                            .flatMap { _ -> UsernameUpdater(currentModel.username, currentModel.avatar).execute() }
                            .flatMap(UserLookup)
                            .catchErrorWithRetry(true)
                            .composeLoadingWithContext(event.context)
                            .map(SetLoggedInMapper)
                } else {
                    super.handleEvent(event)
                }
            }
            else -> super.handleEvent(event)
        }
    }

    // Loads the signed-in user's profile, or completes empty when no user is signed in.
    private object UserLookup : Function<Unit, Observable<SimpleUserModel>> {
        override fun apply(it: Unit): Observable<SimpleUserModel> {
            val userId = SessionManager.userId
            return if (userId != null) {
                UserProfile(userId, true).execute()
            } else Observable.empty()
        }
    }

    override fun reduce(model: EditInfoModel, mutation: Mutation): EditInfoModel {
        // No copy is made: the passed model is changed in place and returned, and other mutation
        // types leave it untouched.
        val newModel = model
        when (mutation) {
            is SetUsername -> newModel.username = mutation.username
            is SetAvatar -> newModel.avatar = mutation.avatar
            is SetBooleanValue -> newModel.goToMainActivity = true
        }
        return newModel
    }

    /**
     * Returns the same stored instance on every call, not a fresh one.
     */
    override fun defaultModel(): EditInfoModel = initialState

    private object SetLoggedInMapper : Function<SimpleUserModel, SetBooleanValue> {
        override fun apply(it: SimpleUserModel): SetBooleanValue {
            // The profile's contents are never read; any emitted profile yields true, and an empty
            // lookup yields no mutation.
            return SetBooleanValue(true)
        }
    }
}
