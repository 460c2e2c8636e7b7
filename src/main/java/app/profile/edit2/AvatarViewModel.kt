/*
 * Holds a profile row's image state and turns context actions into image picks and state changes.
 * handleEvent takes a BaseContextAction, checks image permission on its activity and picks an
 * image with PickAvatarImageFunction. It then passes the path to ProfileImageTask for DefaultView
 * or to ImageUpload otherwise, emitting SetCover or SetAvatar. reduce writes that value into the
 * model.
 */
package app.profile.edit2

import app.store.list.state
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.account.ImageUpload
import app.account.ProfileImageTask
import app.event.BaseContextAction
import app.event.DefaultView
import app.event.SetAvatar
import app.event.SetCover
import app.flow.imagePermission
import app.flow.just
import app.following.model.ProfileModel
import app.following.model.SimpleUserModel
import app.glide.composeLoadingWithContext
import app.model2.ItemDetails
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.Function

class AvatarViewModel(user: ItemDetails, profile: ProfileModel) : ItemViewModel<ItemAvatarModel>() {

    /**
     * Throws ClassCastException unless user is a SimpleUserModel. By constructor order, thumbnail
     * fills avatar and profile.title fills cover.
     */
    val model = (user as SimpleUserModel).run {
        ItemAvatarModel(
            id,
            thumbnail,
            profile.title
        )
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        if (event is BaseContextAction) {
            // handleEvent returns an empty stream at once when the context is not a
            // FragmentActivity, and ofType drops a context that is not an Activity.
            return event.context.just()
                .ofType(Activity::class.java)
                .imagePermission(event.context as? FragmentActivity ?: return Observable.empty())
                .flatMap(PickAvatarImageFunction(event), false, Int.MAX_VALUE)
                .flatMap(
                    Function<String, Observable<Mutation>> {
                        // A DefaultView sends the picked path and the current cover to
                        // ProfileImageTask and ends as SetCover. Any other event goes through
                        // ImageUpload and ends as SetAvatar.
                        val upload = if (event is DefaultView)
                            ProfileImageTask(it, state<ItemAvatarModel>().cover).execute()
                                .map(::SetCover)
                        else
                            ImageUpload(it).execute()
                                .map(::SetAvatar)
                        upload.composeLoadingWithContext(event.context)
                            .map(CastToMutation)
                    },
                    false,
                    Int.MAX_VALUE
                )
        }
        // Other events reach the base handler, but its result is dropped and no mutation is
        // emitted.
        super.handleEvent(event)
        return Observable.empty()
    }

    override fun reduce(state: ItemAvatarModel, mutation: Mutation): ItemAvatarModel {
        // state is the model itself, so the edits below change it in place.
        when (mutation) {
            is SetAvatar -> {
                state.avatar = mutation.avatar
            }
            is SetCover -> state.cover = mutation.cover
        }
        return state
    }

    /**
     * Returns the same instance on each call, so the in-place edits in reduce also show up in
     * model.
     */
    override fun initialState() = model
}
