/*
 * Shows two tabs, posts and reviews, for a production id taken from the fragment arguments.
 * initBindLayout tints the tab layout from the current theme and links it to the view pager. It
 * then gives the pager an adapter holding a PostsFragment and a ReviewsFragment, each passed the
 * same id under AppConstants.dataKey.
 */
package app.feed.topic.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.milerix.app.R
import app.core.AppConstants
import app.flow.getStringRes
import app.flow.subscribeThemeDefault
import app.room.list.BaseRoomListFragment
import app.solve.input.TimerBaseFragment
import kotlinx.android.synthetic.main.fragment_production.view.*

class ProductionTabsFragment : TimerBaseFragment() {
    override val layoutId: Int = R.layout.fragment_production
    private val productionId by lazy { arguments?.getString(AppConstants.dataKey) ?: "" }
    override fun View.initBindLayout() {
        // Tints the tabs with the current theme's colors
        subscribeThemeDefault {
            tabLayout.setBackgroundColor(toolbarColor)
            tabLayout.setTabTextColors(secondaryTextColor, primaryTextColor)
            tabLayout.setSelectedTabIndicatorColor(primaryTextColor)
        }
        // Runs before the adapter is assigned. TabLayout's default auto-refresh picks up the
        // adapter once it is set and builds the tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state. childFragmentManager ties both pages to this fragment's lifecycle.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Both pages are created once per adapter. Their order, posts then reviews, must match
            // the title list in getPageTitle.
            private val fragments: List<BaseRoomListFragment> = listOf<BaseRoomListFragment>(
                PostsFragment().apply {
                    arguments = Bundle().apply {
                        putString(AppConstants.dataKey, productionId)
                    }
                },
                ReviewsFragment().apply {
                    arguments = Bundle().apply {
                        putString(AppConstants.dataKey, productionId)
                    }
                }
            )
            override fun getItem(p0: Int): Fragment {
                return fragments[p0]
            }

            override fun getPageTitle(position: Int): CharSequence {
                // Rebuilds the title list on every call and indexes it by position, so it must
                // keep the same length and order as fragments or an out-of-range index throws.
                return listOf<String>(
                    getStringRes(R.string.posts),
                    getStringRes(R.string.reviews)
                )[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
    }


}
