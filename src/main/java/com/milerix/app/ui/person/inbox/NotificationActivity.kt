package com.milerix.app.ui.person.inbox

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import app.core.common.getStringRes
import app.flow.subscribeThemeDefault
import app.migration.SessionManager
import app.core.main.data.api.notice.ClearUnreadRequest
import app.feed.detail.FeedFragment
import app.feed.detail.FeedListFragment
import com.milerix.app.R
import com.milerix.app.ui.base.EmptyBaseActivity
import com.jakewharton.rxbinding2.support.v4.view.pageSelections
import kotlinx.android.synthetic.main.activity_notification.*

class NotificationActivity : EmptyBaseActivity() {
    override val backEnabled = true
    override val layoutId = R.layout.activity_notification
    // This order fixes the tab positions: index 0 is mentions and index 1 is likes, matching
    // getPageTitle and the page handler.
    private val fragments = listOf(FeedListFragment(), FeedFragment())

    override fun onViewsReady() {
        // Opening a tab clears its unread count in the tab title
        disposables.add(viewPager.pageSelections().distinctUntilChanged().subscribe {
            if (it == 0) {
                mentionCount = 0
                tabLayout.getTabAt(0)?.text = getStringRes(R.string.mentions)
            } else {
                likeCount = 0
                tabLayout.getTabAt(1)?.text = getStringRes(R.string.likes)
            }
        })
    }

    override fun initData(data: Bundle?) {
        super.initData(data)
        mentionCount = SessionManager.userStatus?.mention_unread ?: 0
        likeCount = SessionManager.userStatus?.like_unread ?: 0

        setToolbarTitle(getStringRes(R.string.notifications))
        subscribeThemeDefault {
            tabLayout.setBackgroundColor(toolbarColor)
            tabLayout.setTabTextColors(secondaryTextColor, primaryTextColor)
            tabLayout.setSelectedTabIndicatorColor(primaryTextColor)
        }
        viewPager.setAdapter(InboxPagerAdapter())
        tabLayout.setupWithViewPager(viewPager)
        // The server clear is sent only when something is unread. Its result is ignored, and the
        // tab counts stay until the tab is opened.
        if (mentionCount > 0 || likeCount > 0) {
            disposables.add(ClearUnreadRequest().request().subscribe())
        }
    }

    private var mentionCount = 0
    private var likeCount = 0

    inner class InboxPagerAdapter : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = fragments.size

        override fun getItem(position: Int) = fragments[position]

        /**
         * A count of 3 shows the label followed by "(3)". A count of zero or less shows the plain
         * label.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val tabs = listOf(
                    if (mentionCount <= 0) getStringRes(R.string.mentions) else "${getStringRes(R.string.mentions)}($mentionCount)",
                    if (likeCount <= 0) getStringRes(R.string.likes) else "${getStringRes(R.string.likes)}($likeCount)"
            )
            return tabs[position]
        }
    }
}
