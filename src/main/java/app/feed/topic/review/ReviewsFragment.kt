/*
 * Lists reviews for one id read from the fragment arguments. ReviewPostQuery builds the request,
 * and a ShowPostProduction bound to that id serves as the repository.
 */
package app.feed.topic.review

import com.milerix.app.R
import app.core.AppConstants
import app.model.topic.PostModel
import app.post.actions.ReviewPostQuery
import app.post.images.DataEvent
import app.post.images.ShowPostProduction
import app.request.BaseRequest
import app.room.list.BaseRoomListFragment

class ReviewsFragment : BaseRoomListFragment() {
    override val layoutId: Int = R.layout.fragment_base_list
    /**
     * Empty if the argument is missing. It is read lazily on first use by either the repository or
     * createRequest.
     */
    private val postId by lazy { arguments?.getString(AppConstants.dataKey) ?: "" }
    private val reviewRepository by lazy { ShowPostProduction(postId) }
    override val repository: DataEvent
        get() = reviewRepository
    override fun createRequest(): BaseRequest<PostModel> {
        return ReviewPostQuery(postId)
    }

}
