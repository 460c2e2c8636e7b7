/*
 * Drives the profile edit screen as a list of avatar, username and signature items. The items come
 * from cached profile and user data, or from a user info fetch when the cache lacks either. An
 * ActivityHolder event collects the edited values from the items, validates those that changed and
 * submits them with ModifyInfoTask. Each result posts a delayed toast and finishes the activity,
 * and no mutation is emitted.
 */
package app.profile.edit

import app.store.list.state
import app.account.UserInfoLoader
import app.api.KeyedCache
import app.event.ActivityHolder
import app.event.InputRange
import app.event.TextValidator
import app.flow.catchErrorWithRetry
import app.flow.chineseLength
import app.flow.getStringRes
import app.flow.postEvent
import app.following.model.ProfileModel
import app.following.model.SimpleUserModel
import app.glide.composeLoadingWithDefault
import app.migration.SessionManager
import app.profile.edit2.AvatarViewModel
import app.storage.FailedToast
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store2.IMutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.ui.items.ItemModel
import com.milerix.app.R
import io.reactivex.Observable

class ProfileEditPresenter : ListPresenter() {

    /**
     * Computed once at construction; an empty list here is what makes loadItems fetch.
     */
    private val initialState: ListModel

    init {
        val userId = SessionManager.userId ?: ""
        val profile = KeyedCache("profiles", userId, ProfileModel::class.java).read()
        val user = KeyedCache("users", SessionManager.userId ?: "", SimpleUserModel::class.java).read()

        // Both cache entries are needed: AvatarViewModel takes the user and the profile, and
        // SignatureItem takes the user's url.
        initialState = if (profile == null || user == null) {
            ListModel(emptyList())
        } else {
            ListModel(
                    listOf(
                            AvatarViewModel(user, profile),
                            UsernameItem(),
                            SignatureItem(user.url)
                    )
            )
        }
    }

    override fun defaultModel(): ViewModelState {
        return initialState
    }

    override fun loadItems(force: Boolean): Observable<IMutation> {
        val userId = SessionManager.userId

        // Fetches only while the list is empty and a user id exists; force is not consulted.
        return if ((currentModel() as ListModel).items.isEmpty() && userId != null)
            UserInfoLoader(userId).load()
                    .catchErrorWithRetry(true)
                    .map(UserInfoResponseMapper)
        else
            Observable.empty()
    }

    override fun handleEvent(event: ViewAction): Observable<IMutation> {
        if (event is ActivityHolder) {
            // The items' current values, defaulting to an empty string when an item or its value
            // is absent.
            val usernameChange = (currentModel() as ListModel).items.filterIsInstance(UsernameItem::class.java).firstOrNull()
                    ?.state<ItemModel<*>>()?.value as String? ?: ""
            val signatureChange = (currentModel() as ListModel).items.filterIsInstance(SignatureItem::class.java).firstOrNull()
                    ?.state<ItemModel<*>>()?.value as String? ?: ""
            val profile = KeyedCache("profiles", SessionManager.userId ?: "", ProfileModel::class.java).read()

            // Values equal to the current ones are not submitted
            val usernameValidation = if (usernameChange == SessionManager.currentUser?.description) null else usernameChange
            val signatureValidation = if (signatureChange == SessionManager.currentUser?.url) null else signatureChange

            // When both fields match, the event ends with no request and no feedback.
            return if (usernameValidation == null && signatureValidation == null) {
                Observable.empty()
            } else {
                val usernameTask = usernameValidation?.let {
                    // The username must be 4 to 16 long by InputRange; the signature below allows
                    // 0 to 60, the same limit its own input dialog uses.
                    TextValidator.validate(usernameChange, InputRange(getStringRes(R.string.username), 4, 16), 1)
                } ?: Observable.empty()

                val signatureTask = signatureValidation?.let {
                    TextValidator.validate(signatureChange, InputRange(getStringRes(R.string.signature), 0, 60), 0)
                } ?: Observable.empty()

                // Checked before anything is subscribed: a new name whose chineseLength() is under
                // 4 posts a failure toast and submits neither field, even a changed signature.
                if (usernameValidation != null && usernameValidation.chineseLength() < 4) {
                    postEvent(FailedToast(getStringRes(R.string.username_short)))
                    Observable.empty()
                } else {
                    // concat runs username validation, then signature validation; reduce gathers
                    // their values and emits once both complete, and only then does
                    // UpdateRequestMapper send the request, with null for unchanged fields.
                    Observable.concat(usernameTask, signatureTask)
                            .reduce(listOf(), ZipValidateCombiner)
                            .flatMapObservable(UpdateRequestMapper(usernameValidation, signatureValidation))
                            .composeLoadingWithDefault()
                            .doOnNext(DelayedSuccessConsumer)
                            .catchErrorWithRetry(true)
                            .doOnNext(FinishOnSuccessConsumer(event))
                            .flatMap(EmptyResultMapper)
                }
            }
        }
        // Other events go to the base list presenter.
        return super.handleEvent(event)
    }
}
