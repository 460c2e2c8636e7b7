package app.calendar.items

import app.event.UnreadChanged
import app.flow.toObservable
import app.migration.SessionManager
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable

class PersonModel : ItemViewModel<ViewModelState>() {

    val model: ItemPersonAvatarModel

    init {
        val status = SessionManager.userStatus
        val user = SessionManager.currentUser
        this.model = if (status != null) {
            // The badge total adds likes, comments and mentions, for example 2 + 1 + 0 = 3.
            val unread = status.likeUnread + status.commentUnread + status.mentionUnread
            ItemPersonAvatarModel(
                    user?.id ?: "",
                    unread)
        } else {
            // With no status the count starts at zero; with no user the id is empty.
            ItemPersonAvatarModel(user?.id ?: "", 0)
        }
    }

    override val state: ViewModelState
        get() = model

    override fun applyMutation(model: ViewModelState, mutation: Mutation): ViewModelState {
        val avatarModel = model as ItemPersonAvatarModel
        if (mutation is UnreadChanged) {
            // Changes the state in place and returns the same instance.
            avatarModel.unread = mutation.unread
        }
        return avatarModel
    }

    override fun mergeMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Adds UnreadChanged events to the incoming mutations.
        return Observable
                .merge(mutation as Observable<Mutation>, toObservable(UnreadChanged::class.java))
    }
}
