/*
 * Lists posts for an id read from the fragment arguments using a TopicPostsAction request. Unlike
 * the production tabs, its repository is the shared SuccessEvent object, not a per-id instance.
 */
package app.feed.topic.review

import com.milerix.app.R
import app.core.AppConstants
import app.model.topic.PostModel
import app.post.actions.TopicPostsAction
import app.post.images.DataEvent
import app.post.images.SuccessEvent
import app.request.BaseRequest
import app.room.list.BaseRoomListFragment

class SimpleListFragment : BaseRoomListFragment() {
    override val layoutId: Int = R.layout.fragment_base_list
    override val repository: DataEvent = SuccessEvent
    private val postId by lazy { arguments?.getString(AppConstants.dataKey) ?: "" }
    override fun createRequest(): BaseRequest<PostModel> {
        return TopicPostsAction(postId)
    }

}
