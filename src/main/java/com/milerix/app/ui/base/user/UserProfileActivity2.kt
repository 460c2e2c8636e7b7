/*
 * Shows a user's profile screen for the id passed in the intent, with a cover image, an avatar,
 * follower and following counts, a follow or edit-profile button, and a two-page pager of
 * fragments. initView sizes the avatar from the screen width, builds the pager, applies theme
 * colors, seeds the counts from a keyed cache and wires the click handlers. onViewsReady
 * subscribes to the user cache, a network profile load, cover-change events and login/logout
 * events. Profile data always goes through bindProfile, which stores it in profile for the cover
 * click and cover-change handlers to read. Every subscription is added to disposables.
 */
package com.milerix.app.ui.base.user

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.base.EmptyBaseActivity
import com.milerix.app.ui.person.EditProfileActivity
import com.jakewharton.rxbinding2.view.clicks
import com.gyf.immersionbar.ImmersionBar
import androidx.fragment.app.FragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_user_profile2.*
import lib.common.app.Constants.dataKey
import app.event.CoverChanged
import app.algorithm.dao.FollowingEntity
import lib.common.app.ext.view.avatarThumb
import lib.common.app.ext.view.checkUser
import lib.common.app.ext.view.image
import lib.common.app.ext.view.thumbDefault
import lib.common.app.image.showImageViewer
import lib.common.app.ui.base.user.BaseListFragment
import app.room.state.FollowerCountConsumer2
import app.room.state.ProfileFragment
import app.room.state.ReportDialogAction2
import app.migration.SessionManager
import app.migration.UserCache
import app.account.FollowingCheck
import app.account.ProfileLoader
import lib.common.core.applyBackground
import lib.common.core.catchErrorWithRetry
import lib.common.core.config.UserLoginOrLogout
import app.feed.rx.ScreenUtils
import app.theme.Theme
import app.theme.ThemeManager
import lib.common.core.createSolidDrawable
import lib.common.core.dpToPx
import lib.common.core.getColorRes
import app.flow.getStringRes
import lib.common.core.isDarkMode
import app.model2.ItemDetails
import app.model2.UserInfo
import lib.common.core.setImageAccentColor
import app.flow.subscribeThemeDefault
import lib.common.core.toObservable
import app.api.KeyedCache
import app.following.model.ProfileModel
import org.jetbrains.anko.startActivity

class UserProfileActivity2 : EmptyBaseActivity() {

    /**
     * Filled by the UserCache subscription; the avatar click reads its thumbnail, so before the
     * first emission the click does nothing.
     */
    var userInfo: ItemDetails? = null
    /**
     * Last value given to bindProfile, from the cache seed or the network load; it stays null
     * until one of them supplies a profile.
     */
    var profile: UserInfo? = null
    override val layoutId: Int = R.layout.activity_user_profile2
    /**
     * Read lazily from the extra stored under dataKey and nullable, since getStringExtra returns
     * null when the extra is absent; every request and fragment argument uses this value.
     */
    val userId by lazy { intent.getStringExtra(dataKey) }
    var fragments = listOf<Fragment>()

    val isToolbarEnabled: Boolean = true

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            // Stores the id under dataKey, the same key userId reads back.
            context.startActivity<UserProfileActivity2>(dataKey to id)
        }
    }

    /**
     * Picks the button's role by comparing userId with the session user; it is rerun on each
     * login/logout event, so the branch always matches the current session.
     */
    fun initFollowButton() {
        if (userId == SessionManager.userId) {
            follow.visibility = View.VISIBLE
            follow.text = getStringRes(R.string.edit_profile)
            follow.setOnClickListener {
                startActivity<EditProfileActivity>()
            }
            // Hidden on the user's own profile, so the report menu is offered only for other
            // users.
            more.visibility = View.GONE

        } else {
            // The other-user branch shows the stored following flag at once; the click runs the
            // follow request only inside checkUser, and FollowerCountConsumer2 handles the result.
            setFollowingState(FollowingEntity.isFollowing(userId))
            more.visibility = View.VISIBLE
            follow.setOnClickListener {
                checkUser {
                    FollowingCheck(userId).request().subscribe(FollowerCountConsumer2(this))
                        .also { disposables.add(it) }
                }
            }
        }
    }

    fun setFollowingState(flag: Boolean) {
        if (flag) follow.setText(R.string.following) else follow.setText(R.string.follow)
    }

    /**
     * Runs first with the cached profile and again when ProfileLoader answers. A null profile
     * hides the follow layout and shows 0 for both counts; a profile with count 12 and index 3
     * shows "12" followers and "3" following.
     */
    fun bindProfile(profile: UserInfo?) {
        this.profile = profile
        // The cover uses title as its image URL; a null or empty title falls back to a solid
        // divider-colored drawable.
        if (!profile?.title.isNullOrEmpty())
            cover.image(profile?.title)
        else cover.setImageDrawable(
            createSolidDrawable(
                ThemeManager.instance.theme.dividerColor,
                Color.TRANSPARENT
            )
        )
        // isInvisible keeps the layout's space, so the header does not shift when data arrives.
        followLayout.isInvisible = profile == null
        followerCount.text = (profile?.count ?: 0).toString()
        followingCount.text = (profile?.index ?: 0).toString()
    }

    override fun onViewsReady() {
        // Fills the toolbar's avatar and username, which fade in once the header collapses.
        UserCache.observeUser(userId, true).subscribe {
            userInfo = it
            toolbarAvatar.avatarThumb(it.thumbnail)
            toolbarUsername.text = it.description
        }.also { disposables.add(it) }
        UserCache.bindUser(
            userId,
            userInfoView,
            avatar,
            false,
            false
        ).also { disposables.add(it) }
        // The network result replaces the cached seed that initView bound.
        ProfileLoader(userId).request().catchErrorWithRetry(false)
            .subscribe { it: ProfileModel -> bindProfile(it) }.also { disposables.add(it) }
        // Updates both the stored profile and the cover view, so a later cover tap and the
        // on-screen image stay consistent.
        CoverChanged::class.java.toObservable().subscribe {
            profile?.setAvatar(it.cover)
            cover.thumbDefault(it.cover)
        }.also { disposables.add(it) }

        UserLoginOrLogout::class.java.toObservable().subscribe {
            initFollowButton()
        }.also { disposables.add(it) }
    }

    /**
     * Makes both system bars transparent, colors the navigation bar with the theme background and
     * uses dark navigation icons only when the theme is light.
     */
    override fun applyTheme(theme: Theme) {
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        val bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.transparentNavigationBar()
        bar.barParams.navigationBarColor = ThemeManager.instance.theme.backgroundColor
        bar.navigationBarEnable(true)
        bar.statusBarDarkFont(false, 0.2F)
        bar.navigationBarDarkIcon(!ThemeManager.isDark, 0.2F)
        bar.keyboardEnable(true)
        bar.setOnBarListener {
            // On API 28 and above, landscape layouts use the default display-cutout mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!it.isPortrait) {
                    val attributes = window.attributes
                    attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                    window.attributes = attributes
                }
            }
        }
        // Applies every setting configured above, so it must come last.
        bar.init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val space = findViewById<Space>(R.id.space)
        val avatar = findViewById<ImageView>(R.id.avatar)
        // Avatar size and offsets scale with the screen width
        val design = ScreenUtils.screenWidth() * 0.1555555555
        (space.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With a 1080 px screen width, design is 168.0, so this margin is 112 and the avatar
            // is 168 px square with 112 px side margins.
            bottomMargin = ((2 * design) / 3).toInt()
            space.layoutParams = this
        }
        (avatar.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = design.toInt()
            height = width
            leftMargin = ((2 * design) / 3).toInt()
            marginStart = ((2 * design) / 3).toInt()
            avatar.layoutParams = this
        }

        // The order here must match the page titles in TabsAdapter: feed first, competition
        // second.
        fragments = listOf(
            BaseListFragment().apply { arguments = Bundle().apply { putString(dataKey, userId) } },
            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putString(dataKey, userId)
                }
            }
        )

        // Adds the status bar height to a 56 dp bar, because the status bar is transparent and
        // drawn over the toolbar.
        toolbar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ScreenUtils.statusBarHeight + 56.dpToPx
        }
        viewPager.adapter = TabsAdapter()

        tabLayout.setupWithViewPager(viewPager)
        subscribeThemeDefault {
            // Moves the toolbar's navigation icon into the back view and clears it on the toolbar,
            // so only one back arrow shows.
            back.setImageDrawable(toolbar.navigationIcon)
            toolbar.navigationIcon = null
            back.setImageAccentColor(getColorRes(R.color.dividerColor_Day))
            more.setImageAccentColor(getColorRes(R.color.dividerColor_Day))
            toolbarUsername.setTextColor(getColorRes(R.color.dividerColor_Day))
            appbarLayout.setBackgroundColor(backgroundColor)
            tabLayout.setBackgroundColor(Color.TRANSPARENT)
            follow.applyBackground(2, primaryTextColor)
            follow.setTextColor(primaryTextColor)
            followingCount.setTextColor(primaryTextColor)
            following.setTextColor(primaryTextColor)
            followerCount.setTextColor(primaryTextColor)
            follower.setTextColor(primaryTextColor)
            // The collapsed-header scrim uses the background color in dark mode and the accent
            // color otherwise.
            if (isDarkMode()) toolbarLayout.contentScrim = ColorDrawable(backgroundColor)
            else toolbarLayout.contentScrim = ColorDrawable(accentColor)
            tabLayout.setTabTextColors(
                secondaryTextColor,
                primaryTextColor
            )
            tabLayout.setSelectedTabIndicatorColor(primaryTextColor)
        }

        UserCache.applyTextStyle(userInfoView)
        initFollowButton()
        // Seeds the header from the keyed cache before the network load; a missing entry goes
        // through bindProfile's null path.
        bindProfile(KeyedCache("profiles", userId, ProfileModel::class.java).read())
        // A limit of 2 keeps both pages alive while the user switches tabs.
        viewPager.offscreenPageLimit = 2

        avatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val imageUrl = userInfo?.thumbnail
                // Opens the viewer only when a URL exists, with the avatar view as the shared
                // element.
                if (!imageUrl.isNullOrEmpty()) {
                    showImageViewer(listOf(imageUrl), listOf(avatar), 0)
                }
            }
        })
        cover.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val imageUrl = profile?.title
                if (!imageUrl.isNullOrEmpty()) {
                    showImageViewer(listOf(imageUrl), listOf(cover), 0)
                }
            }
        })
        // The menu holds a single Report item, handled by ReportDialogAction2.
        more.clicks().subscribe {
            MaterialDialog(this@UserProfileActivity2).apply {
                listItems(
                    null,
                    listOf(getStringRes(R.string.report)),
                    selection = ReportDialogAction2(this@UserProfileActivity2)
                )
                show()
            }
        }.also { disposables.add(it) }

        back.setOnClickListener {
            onBackPressed()
        }
        toolbarLayout.apply {
            scrimAnimationDuration = 300
            // The callback's flag fades the toolbar user info in when true and out when false,
            // using the same 300 ms as the scrim.
            action = {
                toolbarUserInfoLayout.animate().alpha(
                    (if (it) {
                        1F
                    } else 0F)
                ).setDuration(toolbarLayout.scrimAnimationDuration).start()
            }
        }

        followerLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes 1 for the follower list; the leader layout below passes 0 for the same
                // user.
                UserListActivity.start(this@UserProfileActivity2, 1, userId)
            }
        })
        leaderLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UserListActivity.start(this@UserProfileActivity2, 0, userId)
            }
        })
    }

    /**
     * Behavior flag 1 is FragmentPagerAdapter's resume-only-current-fragment mode. Page count and
     * items come from fragments, and titles are indexed in the same order.
     */
    inner class TabsAdapter :
        FragmentPagerAdapter(supportFragmentManager, 1) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return listOf(getStringRes(R.string.feed), getStringRes(R.string.competition))[position]
        }
    }
}
