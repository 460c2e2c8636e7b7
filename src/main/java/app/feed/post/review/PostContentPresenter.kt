/*
 * Event controller for the post editor's content. handleEvent checks incoming actions or rewrites
 * them into mutations, reduce applies those mutations to one PostContentModel, and
 * transformMutations also feeds in topic and user selections. The model is changed in place and
 * returned, so defaultModel and reduce work on the same instance.
 */
package app.feed.post.review

import core.app.main.event.RemoveImages
import app.event.AddImages
import app.event.AddInitTopic
import app.event.DeleteItem
import app.event.DragItem
import app.event.SelectAtUser
import app.event.SelectTopic
import app.event.SetContent
import app.event.SetImages
import app.flow.BaseEventController
import app.flow.toObservable
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class PostContentPresenter : BaseEventController<ViewModelState>() {
    /**
     * This single instance is what defaultModel returns, and reduce mutates it in place rather
     * than building a new one.
     */
    private val initialModel = PostContentModel()

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        when (event) {
            is DeleteItem -> {
                return Observable.just<Mutation>(event)
            }
            is AddImages -> {
                // For example, 7 images plus 3 added gives 10, which is over the limit of 9, so
                // the action is not passed on here and falls through to super.handleEvent.
                val totalCount = (currentModel() as PostContentModel).images.size + event.images.size
                if (totalCount <= 9) { // 当存在9张图片时禁止添加照片
                    return Observable.just<Mutation>(event)
                }
            }
            is RemoveImages -> {
                // Removal is keyed by the file path; a path not in the list changes nothing.
                return Observable.just<Mutation>(event)
            }
            is DragItem -> {
                // Both indices must lie inside the list and must differ; otherwise the action goes
                // to super.handleEvent.
                if (event.finalPosition != event.initialPosition && (currentModel() as PostContentModel).images.size > Math.max(event.finalPosition, event.initialPosition)) {
                    val fromItem = (currentModel() as PostContentModel).images[event.initialPosition]
                    // Removing and then inserting moves the item: with [a,b,c,d], moving from 0 to
                    // 2 gives [b,c,d] and then [b,c,a,d].
                    val data = (currentModel() as PostContentModel).images.filterIndexed { index, _ ->  index != event.initialPosition}.toMutableList()
                    data.add(event.finalPosition, fromItem)
                    val newEvent = SetImages(data)
                    return Observable.just<Mutation>(newEvent)
                }
            }
        }
        return super.handleEvent(event)
    }

    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        val currentModel = model as PostContentModel
        when (mutation) {
            is AddImages -> currentModel.images += mutation.images
            is DeleteItem -> {
                // Deletes by index, so a position outside the list leaves the images unchanged.
                currentModel.images = currentModel.images.filterIndexed { index, _ -> index != mutation.position }
            }
            is SetContent -> currentModel.content = mutation.content
            is SetImages -> currentModel.images = mutation.images
            is RemoveImages -> currentModel.images = currentModel.images.filter { it != mutation.path }
            is SelectAtUser -> currentModel.userMap[mutation.user.description] = mutation.user.id
            is SelectTopic -> currentModel.topicMap[mutation.title] = mutation.id
            is AddInitTopic -> currentModel.topicMap[mutation.title] = mutation.id
        }
        return currentModel
    }

    override fun defaultModel(): ViewModelState = initialModel

    override fun transformMutations(events: Observable<Mutation>): Observable<Mutation> {
        // Merges the incoming mutations with the SelectTopic and SelectAtUser streams from
        // toObservable.
        return Observable.merge(events, toObservable<SelectTopic>(), toObservable<SelectAtUser>())
    }
}
