/*
 * Sets up a room-list fragment with the fragment_base_list layout and the RefreshEvent object as
 * repository. Its UserPostsSource request is built from the dataKey argument, falling back to ""
 * when the arguments or the key are missing. isLazy reports hasMore, which starts true.
 */
package app.room.state

import app.core.AppConstants
import app.post.images.DataEvent
import app.post.images.RefreshEvent
import app.post.actions.UserPostsSource
import app.model.topic.PostModel
import app.request.BaseRequest
import app.room.list.BaseRoomListFragment
import com.milerix.app.R

class BaseListFragment : BaseRoomListFragment() {

    private val layoutRes: Int = R.layout.fragment_base_list
    private val listAdapterFactory: DataEvent = RefreshEvent
    private var hasMore = true

    override val layoutId get() = layoutRes

    override val repository: DataEvent get() {
        return listAdapterFactory
    }

    override fun createRequest(): BaseRequest<PostModel> {
        return UserPostsSource(arguments?.getString(
            AppConstants.dataKey,
            ""
        ) ?: "")
    }

    override val isLazy: Boolean get() {
        return hasMore
    }

}
