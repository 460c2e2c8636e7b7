package app.room.list

import android.view.View
import app.event.PostOpener
import app.glide.toViewModel
import app.list.request.BaseListPresenter
import app.model.topic.PostModel
import app.post.error.PostErrorDelegate
import app.post.image.PostImageDelegate
import app.post.image.PostImageViewModel
import app.post.images.DataEvent
import app.post.images.SuccessEvent
import app.review.post.detail.ReviewItem
import app.review.post.detail.ReviewViewModel
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import io.reactivex.Observable

/**
 * A list of posts. The posts come from createRequest(), and each becomes a row through
 * toViewModel for the place the list is shown in: modelSource, which the topic lists give as
 * repository.
 */
abstract class BaseRoomListFragment : BaseListPresenter<PostModel>() {

    open val modelSource: DataEvent
        get() = repository

    open val repository: DataEvent
        get() = SuccessEvent

    override fun loadItems(page: Int, model: PostModel): Observable<out ItemViewModel<out ViewModelState>> =
        Observable.just(model.toViewModel(modelSource))

    /**
     * The rows toViewModel builds: review posts, image posts and, for any other type, text posts.
     */
    override fun createItemBinder(model: ItemViewModel<*>): ItemViewDelegate<*, *> = when (model) {
        is ReviewViewModel -> ReviewItem(false)
        is PostImageViewModel -> PostImageDelegate(false, false)
        else -> PostErrorDelegate()
    }

    /**
     * A tap on a post row opens the post.
     */
    override fun View.initBinding(adapter: ItemAdapter) {
        disposables.add(adapter.itemClicks().map { getItems()[it].currentModel() }
            .ofType(app.feed.comment.PostModel::class.java).subscribe(PostOpener(context)))
    }
}
