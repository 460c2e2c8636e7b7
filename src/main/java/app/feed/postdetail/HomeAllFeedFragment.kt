/*
 * Hosts a two-tab home screen: a pager whose first tab lists posts from NewPostsFetch and whose
 * second lists reviews from NewReviewsFetch, plus a button that opens the new-post screen.
 * initLayout wires the theme colours, the button and the pager. The inner adapter builds each tab
 * fragment on demand through the child fragment manager. The feed tab also overrides its refresh
 * events: it draws top posts from TopPostsAction, fetched on a pull or read from cache otherwise,
 * and flattens each list into one item view model per post.
 */
package app.feed.postdetail

import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.billing.state.AppException
import app.event.screen.observeScreenChanges
import app.flow.getStringRes
import app.flow.setImageAccentColor
import app.flow.subscribeTheme
import app.glide.toViewModel
import app.model.topic.PostModel
import app.post.actions.NewPostsFetch
import app.post.actions.NewReviewsFetch
import app.post.actions.TopPostsAction
import app.post.images.DataEvent
import app.post.images.ErrorEvent
import app.request.BaseRequest
import app.room.list.BaseRoomListFragment
import app.solve.input.TimerBaseFragment
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import com.milerix.app.R
import com.milerix.app.ui.feed.post.PostNewPostActivity
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.fragment_home_all_feed.*

class HomeAllFeedFragment : TimerBaseFragment() {

    override val layoutId: Int = R.layout.fragment_home_all_feed

    override fun View.initLayout() {
        observeScreenChanges(contentLayout, disposables, null)
        // The subscription is kept in disposables, and the block sets the button and tab colours
        // from the theme it receives.
        subscribeTheme(disposables) { val it = this;
            postPost.setImageAccentColor(it.primaryTextColor)
            postPost.backgroundTintList = ColorStateList.valueOf(it.backgroundColor)

            tabLayout.setTabTextColors(it.secondaryTextColor, it.primaryTextColor)
            tabLayout.setSelectedTabIndicatorColor(it.primaryTextColor)

        }
        postPost.setOnClickListener {
            PostNewPostActivity.start(requireContext(), "", "")
        }
        viewPager.adapter = FeedPagerAdapter()
        // Tabs are filled from the adapter's page titles, so the adapter is assigned first.
        tabLayout.setupWithViewPager(viewPager)
    }

    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible tab, and off-screen tabs stay
    // at most started.
    inner class FeedPagerAdapter : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Titles are indexed by position, so their order must match getItem: 0 is feed and 1 is
         * reviews.
         */
        override fun getPageTitle(position: Int): CharSequence = listOf(
            getStringRes(R.string.feed),
            getStringRes(R.string.reviews),
        )[position]


        override fun getItem(position: Int): Fragment = when (position) {
            0 -> FeedTabFragment()
            1 -> ReviewsTabFragment()
            else -> throw AppException.NotSupportedException
        }

        /**
         * Must equal the title list size and the cases in getItem, since any other position throws
         * NotSupportedException.
         */
        override fun getCount(): Int = 2
    }

    class FeedTabFragment : BaseRoomListFragment() {
        override val layoutId: Int = R.layout.fragment_home_feed
        override val modelSource: DataEvent = ErrorEvent

        override fun createRequest(): BaseRequest<PostModel> {
            return NewPostsFetch()
        }

        override fun getRefreshEvents(isPull: Boolean): Observable<ItemViewModel<out ViewModelState>> {
            val request: BaseRequest<PostModel> = TopPostsAction()

            // A pull calls fetchAll and wraps that single list. Otherwise every list the cache
            // stream emits is used.
            val topPostAction = if (isPull) {
                Observable.just(request.fetchAll())
            } else {
                request.observeCache()
            }

            // The mapper turns each list into a stream of its posts, with no limit on concurrent
            // inner streams. The cast in map relies on the mapper emitting only PostModel.
            return topPostAction.flatMap(FeedListMapper, false, Int.MAX_VALUE)
                .map { o ->
                    (o as PostModel).toViewModel(modelSource)
                }
        }


        object FeedListMapper : Function<List<PostModel>, Observable<PostModel>> {
            override fun apply(list: List<PostModel>) = Observable.fromIterable(list)
        }
    }

    class ReviewsTabFragment : BaseRoomListFragment() {
        override val layoutId: Int = R.layout.fragment_home_feed
        override val modelSource: DataEvent = ErrorEvent

        override fun createRequest(): BaseRequest<PostModel> {
            return NewReviewsFetch()
        }
    }
}
