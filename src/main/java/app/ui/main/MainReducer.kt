/*
 * Decides when the main screen's welcome is hidden and stores tab selections; every action other
 * than Dismiss2 goes to the base controller. For Dismiss2 with no user, the welcome is hidden
 * after 2000 ms. With a user, an empty display name leads to GoToEditInfo, while a filled name
 * hides the welcome. That mutation is released once the profile answers or 2500 ms pass, and a
 * hide always follows at 3000 ms. reduce writes each mutation into one shared MainModel.
 */
package app.ui.main

import app.event.Dismiss2
import app.event.GoToEditInfo
import app.event.SetNavigationItem
import app.event.SetShowWelcome
import app.flow.BaseEventController
import app.migration.SessionManager
import app.account.UserProfile
import app.store2.Mutation
import app.store2.ViewAction
import app.model2.ItemDetails
import app.flow.catchErrorWithRetry
import app.flow.justObservable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class MainReducer : BaseEventController<MainModel>() {
    /**
     * defaultModel returns this same instance every time and reduce changes it in place, so the
     * default carries every earlier change.
     */
    private val initialModel = MainModel()

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        if (event != Dismiss2) {
            return super.handleEvent(event)
        }
        // The user id is read once for each Dismiss2.
        val userId = SessionManager.instance.userId
        val observable = if (userId == null) {
            Observable.timer(2000, TimeUnit.MILLISECONDS).map(HideWelcomeMapper)
        } else {
            val maxWaitTime =
                Observable.timer(2500, TimeUnit.MILLISECONDS)
            val currentUser = SessionManager.instance.currentUser
            // A user already held by the session is used as it is, and otherwise the profile is
            // loaded for the id and widened to ItemDetails.
            val profileObservable: Observable<ItemDetails> = if (currentUser != null) {
                currentUser.justObservable()
            } else {
                UserProfile(userId, true).observe().map<ItemDetails> { it }
            }
            // Emits hasEmptyName immediately, then again when the profile arrives. true becomes
            // GoToEditInfo and false hides the welcome.
            val javaLocalDateTime =
                profileObservable.catchErrorWithRetry(false)
                .map(UserSessionMapper).startWith(SessionManager.instance.hasEmptyName().justObservable())
                .doOnNext(NoopBooleanConsumer).map(WelcomeToggleMapper)
            // The merged stream emits the start value at 0 ms, so the first pair closes on
            // whichever comes next, the profile result or the 0L from the 2500 ms timer. Example:
            // a profile at 800 ms gives the pair [start, profile], released at 800 ms, and
            // FirstMutationMapper picks the start mutation. Later pairs pass only if they hold a
            // Mutation.
            val minWaitTime = Observable.merge(maxWaitTime, javaLocalDateTime).buffer(2)
                .filter { buffered -> buffered.any { it is Mutation } }.map(FirstMutationMapper)
            // This also emits SetShowWelcome(false) at 3000 ms, whatever the other branch does.
            val forceHideTime = Observable.timer(3000, TimeUnit.MILLISECONDS).map(TimerHideWelcomeMapper)
            Observable.merge(minWaitTime, forceHideTime)
        }
        return observable
    }

    /**
     * Changes and returns the same model instance. GoToEditInfo sets only goToEditInfo and leaves
     * showWelcome unchanged.
     */
    override fun reduce(model: MainModel, mutation: Mutation): MainModel {
        // Mutation types other than these three leave every field unchanged.
        return model.apply {
            when (mutation) {
                is SetShowWelcome -> showWelcome = mutation.show
                is GoToEditInfo -> goToEditInfo = true

                    is SetNavigationItem -> itemId = mutation.index
            }
        }
    }

    override fun defaultModel(): MainModel = initialModel

    /**
     * Used only on the path with no user, after the 2000 ms timer.
     */
    private object HideWelcomeMapper : Function<Long, Mutation> {
        override fun apply(it: Long): Mutation {
            return SetShowWelcome(false)
        }
    }

    /**
     * first() cannot throw here, because the filter before it lets through only buffers that hold
     * a Mutation.
     */
    private object FirstMutationMapper : Function<List<Any>, Mutation> {
        override fun apply(it: List<Any>): Mutation {
            return it.filterIsInstance<Mutation>().first()
        }
    }

    private object NoopBooleanConsumer : Consumer<Boolean> {
        override fun accept(it: Boolean) {

        }
    }

    /**
     * The profile object is ignored, and the answer is read again from the session, so the
     * profile's arrival only acts as a trigger.
     */
    private object UserSessionMapper : Function<ItemDetails, Boolean> {
        override fun apply(it: ItemDetails): Boolean {
            return SessionManager.instance.hasEmptyName()
        }
    }

    private object WelcomeToggleMapper :
        Function<Boolean, Mutation> {
        override fun apply(it: Boolean): Mutation {
            return if (it) {
                GoToEditInfo
            } else {
                SetShowWelcome(false)
            }
        }
    }

    /**
     * Turns the 3000 ms fallback timer into a hide of the welcome.
     */
    private object TimerHideWelcomeMapper : Function<Long, Mutation> {
        override fun apply(it: Long): Mutation {
            return SetShowWelcome(false)
        }
    }
}
