package app.room.state

import app.account.FeedItem
import app.account.PostSortKey
import app.algorithm.item.ImportSessionViewModel
import app.core.base.list.EmptyViewModel
import app.list.request.CachedListPresenter
import app.post.image.PostImageViewModel
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import io.reactivex.Observable

/**
 * The list of a user's profile: an empty first row that leaves room for the cover, then the user's
 * posts and algorithm sessions, ordered by date.
 */
class RoomTransformer(val roomId: String) : CachedListPresenter<FeedItem>(PostSortKey(roomId)) {

    override fun header(forceRefresh: Boolean): Observable<out ItemViewModel<out ViewModelState>> =
        Observable.just(EmptyViewModel())

    override fun createItems(page: Int, model: FeedItem): Observable<out ItemViewModel<out ViewModelState>> =
        when (model) {
            is FeedItem.SessionItem -> Observable.just(ImportSessionViewModel(model.session))
            is FeedItem.PostItem -> Observable.just(PostImageViewModel(model.post, false, false, false))
        }
}
