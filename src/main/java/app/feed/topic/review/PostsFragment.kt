/*
 * Lists posts for one id read from the fragment arguments. TopicPostsLoader builds the request,
 * and a ShowPostProduction bound to the same id serves as the repository.
 */
package app.feed.topic.review

import com.milerix.app.R
import app.core.AppConstants
import app.model.topic.PostModel
import app.post.actions.TopicPostsLoader
import app.post.images.DataEvent
import app.post.images.ShowPostProduction
import app.request.BaseRequest
import app.room.list.BaseRoomListFragment

class PostsFragment : BaseRoomListFragment() {
    override val layoutId: Int = R.layout.fragment_base_list
    private val reviewRepository by lazy { ShowPostProduction(postId) }
    override val repository: DataEvent
        get() = reviewRepository
    /**
     * Empty if the arguments or key are missing. It is read lazily on first use, so the arguments
     * must be set before that.
     */
    private val postId by lazy { arguments?.getString(AppConstants.dataKey) ?: "" }
    override fun createRequest(): BaseRequest<PostModel> {
        return TopicPostsLoader(postId)
    }

}
