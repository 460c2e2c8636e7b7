/*
 * Loads the comments for one id by joining a remote single-comment load with a paged local list.
 * On the first call, with no stored data, the remote comment is wrapped in a one-item list and
 * CommentsMerger combines it with the first local page. Later calls only page through the local
 * loader. Stored pages are passed on to the local loader so the two keep the same data.
 */
package app.post.actions

import app.data.DataList
import app.flow.isNotFound
import app.flow.toApiError
import app.model.topic.CommentModel
import app.request.BaseRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

class PostCommentsLoader(id: String) : BaseRequest<CommentModel>() {

    private val localComments = LoadThreadComments(id)

    private val remoteComments = LoadComments(id)

    /**
     * A null data means this is the first load. A not-found remote result becomes an empty list,
     * and any other remote error still fails the stream.
     */
    override fun action() = if (data == null) {
        remoteComments
            .cachedAction()
            .map(CommentJustMapper)
            .onErrorResumeNext(CommentErrorHandler)
            .flatMap { comments ->
                // Если ответы не загрузились, подставляем пустую страницу
                localComments.cachedAction()
                    .onErrorResumeNext(Observable.just(DataList<CommentModel>(emptyList(), null)))
                    .map(CommentsMerger(comments))
            }
    } else localComments.cachedAction()

    /**
     * The remote comment, when present, comes first. For example, one remote comment plus three
     * local ones gives four items.
     */
    override fun fetchAll() = listOfNotNull(remoteComments.current()) + localComments.fetchAll()

    /**
     * Both loaders are reset, so the next action() takes the remote branch again.
     */
    override fun clear() {
        data = null
        localComments.data = null
    }


    /**
     * The local loader gets the same page, so its next paging step starts after what was stored
     * here.
     */
    override fun storeData(it: DataList<CommentModel>) {
        super.storeData(it)
        localComments.storeData(it)
    }

    private object CommentJustMapper : Function<CommentModel, List<CommentModel>> {
        override fun apply(it: CommentModel) = listOf(it)
    }

    private object CommentErrorHandler : Function<Throwable, Observable<List<CommentModel>>> {
        override fun apply(it: Throwable): Observable<List<CommentModel>> =
            if (it.toApiError().isNotFound()) Observable.just(emptyList()) else Observable.error(it)
    }
}
