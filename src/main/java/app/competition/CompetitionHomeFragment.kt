/*
 * Hosts a two-page pager whose first tab lists competitions and whose second lists rooms, under a
 * themed toolbar with an add action. initBindLayout builds everything in order: screen-change
 * layout tweaks, a week-range title, toolbar and theme colours, then the child fragments and the
 * adapter. The title field is shared state. It is set here, replaced by each
 * CompetitionModelChanged event from initListeners, and read by the adapter as the first tab's
 * label. The add item opens room creation through checkUser.
 */
package app.competition

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.milerix.app.R
import com.milerix.app.ui.room.CreateRoomActivity
import com.google.android.material.tabs.TabLayout
import app.event.CompetitionModelChanged
import app.event.BackgroundManager
import app.flow.dpToPx
import app.flow.getStringArray
import app.flow.getStringRes
import app.flow.setMenuAccentColor
import app.flow.setToolbarTextColor
import app.flow.subscribeTheme
import app.flow.toObservable
import app.post.images.checkUser
import app.room.ui.RoomListFragment
import app.theme.ThemeManager
import app.solve.input.TimerBaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.DecimalFormat
import java.util.Calendar

class CompetitionHomeFragment : TimerBaseFragment() {

    private val layoutRes = R.layout.fragment_competition_home
    private var fragments: List<Fragment> = emptyList()

    override val layoutId: Int
        get() = layoutRes

    override fun View.initBindLayout() {
        // On each screen-change flag, true shows the padding view and gives the tab strip a 40 dp,
        // full-width, fixed-mode shape; false hides the padding view and uses 56 dp, wrap-content
        // and auto mode.
        BackgroundManager.observeScreenChanges(this, disposables) {
            requireView().findViewById<View>(R.id.paddingView).visibility =
                if (it) View.VISIBLE else View.GONE
            requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
                val params = layoutParams
                params.height = dpToPx((if (it) 40 else 56))
                params.width =
                    if (it) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                // Reassigning layoutParams is what makes the view pick up the changed size.
                layoutParams = params
            }
            requireView().findViewById<TabLayout>(R.id.tabLayout).apply {
                tabMode = if (it) TabLayout.MODE_FIXED else TabLayout.MODE_AUTO
            }
        }
        val monthArr = R.array.months.getStringArray()
        val calendar = Calendar.getInstance()
        // Moves the calendar to the Monday of the current week, and the range ends seven days
        // after that Monday. Each end reads its month again, so a range crossing a month boundary
        // shows two month names; DecimalFormat pads the day, so 4 becomes 04.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val from = monthArr[calendar.get(Calendar.MONTH)] + " " +
            DecimalFormat("00").format(calendar.get(Calendar.DAY_OF_MONTH))
        calendar.add(Calendar.DAY_OF_YEAR, 7)
        val to = monthArr[calendar.get(Calendar.MONTH)] + " " +
            DecimalFormat("00").format(calendar.get(Calendar.DAY_OF_MONTH))
        // Set before the adapter is attached so the first tab starts with this range as its label.
        title = from + " - " + to

        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.title = getStringRes(R.string.competition)
        // Re-applies the toolbar and tab colours each time the theme emits, with the theme as
        // receiver.
        subscribeTheme(disposables) { val it = this;
            requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(it.toolbarColor)
            requireView().findViewById<Toolbar>(R.id.toolbar).setToolbarTextColor(it.primaryTextColor)
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .setBackgroundColor(it.toolbarColor)
            requireView().findViewById<TabLayout>(R.id.tabLayout).setTabTextColors(
                it.secondaryTextColor, it.primaryTextColor
            )
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .setSelectedTabIndicatorColor(it.primaryTextColor)
        }
        // Must be filled before the adapter is attached, because getCount and getItem read this
        // list.
        fragments = listOf(CompetitionsFragment(), RoomListFragment())
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
            CompetitionPagerAdapter()
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.viewPager))
        setHasOptionsMenu(true)
    }

    override fun initListeners(layout: View) {
        disposables.add(toObservable(CompetitionModelChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Updating the field as well keeps later getPageTitle calls in line with the tab
                // text.
                title = it.model.title
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.setText(it.model.title)
            })
    }

    private var title = ""

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add, menu)
        menu.setMenuAccentColor(ThemeManager.instance.getTheme().primaryTextColor)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A hidden instance passes the item straight to super and launches nothing.
        if (isHidden) return super.onOptionsItemSelected(item)

        if (item.itemId == R.id.add) {
            context?.checkUser {
                context?.let { ctx -> ctx.startActivity(Intent(ctx, CreateRoomActivity::class.java)) }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the page in view is resumed, while the others stay started; getItem hands back the same
     * fragment instances each time.
     */
    inner class CompetitionPagerAdapter() :
        FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence {
            // Titles are a fixed pair, so only positions 0 and 1 have one, matching the two
            // fragments.
            return listOf(title, getStringRes(R.string.rooms))[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }
}
