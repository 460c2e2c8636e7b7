/*
 * Fills the activity's container with a view chosen by topic type: type 1 gets the posts and
 * reviews tabs, and every other type gets a single post list. Both branches read contentId from
 * the activity's current view model state, which must be a TopicModel or the cast throws.
 */
package app.feed.topic.review

import android.os.Bundle
import com.milerix.app.R
import app.core.AppConstants
import com.milerix.app.ui.feed.topic.TopicActivity

class TabSwitchHandler(private val fragment: ProductionActivity) : (Int) -> Unit {

    override fun invoke(type: Int) {
        when (type) {
            1 -> {
                val transaction = fragment.supportFragmentManager.beginTransaction()
                val contentId = (fragment.viewModel.currentModel() as TopicModel).contentId
                // replace removes whatever fragment the container held, so a repeated call swaps
                // the view instead of stacking it. commit schedules the change rather than
                // applying it at once.
                transaction.replace(R.id.container, ProductionTabsFragment().apply { arguments = Bundle().apply { putString(AppConstants.dataKey, contentId) } })
                transaction.commit()
            }
            else -> {
                val transaction = fragment.supportFragmentManager.beginTransaction()
                val contentId = (fragment.viewModel.currentModel() as TopicModel).contentId
                // Same id handoff as the tabs branch, under AppConstants.dataKey, which
                // SimpleListFragment reads lazily.
                transaction.replace(R.id.container, SimpleListFragment().apply { arguments = Bundle().apply { putString(AppConstants.dataKey, contentId) } })
                transaction.commit()
            }
        }
    }
}
