/*
 * Shows a user's profile screen: a cover image and avatar header, follow and follower counts, and
 * a list of the user's sessions and posts, supplied by a RoomTransformer model. The screen runs in
 * three stages. First, initData sizes the header views, binds any cached profile and wires the
 * click handlers. Second, once the cover layout has been measured, LayoutReadyListener records the
 * header sizes, runs the base onViewsReady and subscribes to the profile, user-cache, event and
 * scroll streams. Every subscription is added to disposables, and the consumers
 * (ProfileHeaderConsumer, ToolbarAlphaConsumer and others) write back through this activity's
 * public fields and views.
 */
package com.milerix.app.ui.base.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.flow.catchErrorWithRetry
import app.storage.FailedToast
import app.core.base.common.UserLoginOrLogout
import app.feed.rx.ScreenUtils
import app.theme.Theme
import app.theme.ThemeManager
import app.core.base.dpToPx
import app.flow.createSolidDrawable
import app.flow.getStringRes
import app.core.base.list.EmptyDelegate
import app.core.base.list.EmptyViewModel
import app.core.base.model.UserDetail
import app.model2.UserInfo
import app.core.base.postEvent
import app.core.base.setImageAccentColor
import app.core.base.setToolbarTextColor
import app.flow.subscribeThemeDefault
import app.core.base.toObservable
import app.api.KeyedCache
import app.billing.state.NotSupportedException
import app.following.model.ProfileModel
import app.core.AppConstants
import app.event.CoverChanged
import app.core.main.common.click.ClickGuard
import app.core.main.common.ext.checkUser
import app.core.main.common.ext.image
import app.algorithm.dao.FollowingEntity
import app.core.main.image.showImageViewer
import app.post.image.PostImageDelegate
import app.post.image.PostImageViewModel
import app.feed.comment.PostModel
import app.algorithm.item.ImportSessionDelegate
import app.algorithm.item.ImportSessionViewModel
import app.room.state.CoverImageConsumer
import app.room.state.FollowerCountConsumer
import app.room.state.ProfileHeaderConsumer
import app.room.state.ProfileRefreshConsumer
import app.room.state.ReportDialogAction
import app.room.state.RoomTransformer
import app.core.main.ui.base.profile.ScrollEventMapper
import app.room.state.ScrollOffsetMapper
import app.room.state.ToolbarAlphaConsumer
import app.migration.SessionManager
import app.migration.UserCache
import app.core.main.user.UserInfoProvider
import app.account.FollowingCheck
import app.account.UserProfile
import app.util.helpers.CommonHelpers.applyBackground
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.algorithm.session.SessionDetailActivity
import com.milerix.app.ui.feed.PostDetailActivity
import com.milerix.app.ui.person.EditProfileActivity
import com.milerix.base.ui.BaseListActivity
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.jakewharton.rxbinding2.view.clicks
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_user_profile.*

class UserProfileActivity : BaseListActivity<ListPresenter>() {

    // Read lazily from the launching intent on first access; a missing extra becomes an empty
    // string, not null.
    val userId by lazy { intent.getStringExtra(AppConstants.dataKey) ?: "" }
    var userData: UserDetail? = null
    var profileStats: UserInfo? = null
    // Stays null until LayoutReadyListener measures the cover layout; list delegates created
    // before then get a null height.
    var coverHeight: Int? = null
    // Initial estimate assuming a 16:9 cover, replaced once the cover mask is measured. Integer
    // division applies before the float conversion: with a 72 px status bar, dpToPx(56) = 168 and
    // a 1080 px screen, this is 72 + 168 - 607 = -367.
    var toolbarOffset =
        (ScreenUtils.statusBarHeight + dpToPx(56) - ScreenUtils.screenWidth() * 9 / 16).toFloat()

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            // Opening the profile only delegates to UserProfileActivity2.start; this activity's
            // own launch path is not used here.
            UserProfileActivity2.start(context, id)

        }

        /**
         * Opens the profile of the given user, as start does.
         */
        fun self(mContext: Context, id: String) = start(mContext, id)

        // Sizes the avatar as a square proportional to screen width and offsets it by two thirds
        // of its side. For example, a 1080 px width gives a 168 px side, and a 112 px bottom
        // margin on the space view and 112 px start margins on the avatar.
        fun positionHeaderViews(space: View, avatar: View) {
            val height = ScreenUtils.screenWidth() * 0.1555555555
            val spaceLayout = space.layoutParams as ConstraintLayout.LayoutParams
            spaceLayout.bottomMargin = (height * 2 / 3).toInt()
            space.layoutParams = spaceLayout
            val avatarLayout = avatar.layoutParams as ConstraintLayout.LayoutParams
            avatarLayout.height = height.toInt()
            avatarLayout.width = height.toInt()
            avatarLayout.leftMargin = (height * 2 / 3).toInt()
            // Both leftMargin and marginStart are set so the offset holds whichever margin the
            // layout resolves.
            avatarLayout.marginStart = (height * 2 / 3).toInt()
            avatar.layoutParams = avatarLayout
        }
    }

    override fun createModel(): ListPresenter {
        return RoomTransformer(userId)
    }

    // Only three item view models are supported; any other type throws NotSupportedException, so
    // the model must never emit a different type.
    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> =
            when (viewModel) {
                is EmptyViewModel -> EmptyDelegate(R.layout.item_profile_empty, coverHeight)
                is ImportSessionViewModel -> ImportSessionDelegate(false)
                is PostImageViewModel -> PostImageDelegate(false, false)
                else -> throw NotSupportedException
            }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // Click positions are converted back to model items by index, so the adapter order must
        // match getModelItems(). Clicks on any other item type, including the empty placeholder,
        // do nothing.
        disposables.add(adapter.itemClicks().map { getModelItems()[it] }
                .subscribe { item: ItemViewModel<*> ->
                    when (item) {
                        is ImportSessionViewModel -> {
                            SessionDetailActivity.launch(this, item.currentModel().id, false)
                        }
                        is PostImageViewModel -> {
                            val pid = (item.currentModel() as PostModel).postId
                            val contentType = (item.currentModel() as PostModel).type

                            // Only post content types 0, 1 and 2 open the detail screen; any other
                            // type shows a toast asking for the latest client.
                            if(contentType == 0 || contentType == 1 || contentType == 2){
                                // Skips opening the detail screen if a content link recorded a click
                                // less than 500 ms ago.
                                if (System.currentTimeMillis() - ClickGuard.lastClickTime >= 500) {
                                    PostDetailActivity.start(this, pid, true)
                                }
                            }else{
                                // content type this client version cannot show
                                postEvent(FailedToast(getStringRes(R.string.please_install_latest_client)))
                            }

                        }
                    }


                })
    }

    override val layoutId: Int get() = R.layout.activity_user_profile

    fun initFollowButton() {
        // When the profile belongs to the signed-in user, the button becomes an edit-profile
        // shortcut and the more menu is hidden. Otherwise it shows the locally stored following
        // state.
        val model = getModel() as RoomTransformer
        if (model.roomId == SessionManager.userId) {
            follow.text = getStringRes(R.string.edit_profile)
            follow.setOnClickListener { startActivity(Intent(this, EditProfileActivity::class.java)) }
            more.visibility = View.GONE
        } else {
            setFollowingState(FollowingEntity.isFollowing(userId))
            more.visibility = View.VISIBLE
            follow.setOnClickListener({
                this.checkUser() {
                    // checkUser gates the follow request, and the request's result is passed to
                    // FollowerCountConsumer, which receives this activity.
                    disposables.add(FollowingCheck(userId).execute().subscribe(FollowerCountConsumer(this)))
                }
            })

        }
    }

    fun setFollowingState(isFollowing: Boolean) {
        if (isFollowing) {
            follow.setText(R.string.following)
        } else {
            follow.setText(R.string.follow)
        }
    }

    // Accepts null, as it does for an empty cache. Null hides the counts but keeps their space
    // (INVISIBLE rather than GONE), and both counts then show 0.
    fun bindProfile(profile: UserInfo?) {
        this.profileStats = profile
        val title = profile?.title
        // A blank or missing title falls back to a flat divider-coloured cover instead of leaving
        // a previous image.
        if (title?.isNotEmpty() == true) {
            val cover = findViewById<ImageView>(R.id.cover)
            cover.image(title)
        } else {
            cover.setImageDrawable(
                    createSolidDrawable(ThemeManager.theme.dividerColor, 0)
            )
        }


        followLayout.visibility = if (profile == null) View.INVISIBLE else View.VISIBLE
        // count feeds the follower figure and index feeds the following figure.
        followerCount.text = (profile?.count ?: 0).toString()
        followingCount.text = (profile?.index ?: 0).toString()

    }

    // Runs the base implementation, which this activity overrides with an empty one.
    fun callBaseViewsReady() {
        super.onViewsReady()
    }

    // Defers the setup that needs real header sizes until the cover layout has a nonzero measured
    // width and height.
    class LayoutReadyListener(private val view: View, private val activity: UserProfileActivity) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removed before any other work so the setup runs only once, even though global
                // layout fires repeatedly.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activity.coverHeight = (view as ConstraintLayout).height
                // Replaces the estimated offset with one based on the measured cover mask height.
                activity.toolbarOffset =
                    (ScreenUtils.statusBarHeight + dpToPx(56)
                            - activity.coverMask.height).toFloat()
                // Runs only after coverHeight is set, so list delegates built from here on receive
                // the measured height.
                activity.callBaseViewsReady()
                activity.apply {
                    // The header is fed by both a network request (with catchErrorWithRetry) and
                    // the user cache observer, and both deliver to ProfileHeaderConsumer.
                    disposables.add(
                            UserProfile((getModel() as RoomTransformer).roomId).execute().catchErrorWithRetry(false)
                                    .subscribe(ProfileHeaderConsumer(this)))
                    disposables.add(
                            UserInfoProvider.bindUser(
                                    (getModel() as RoomTransformer).roomId,
                                    userInfoView,
                                    avatar,
                                    false,
                                    false))
                    disposables.add(
                            UserCache.observeUser((getModel() as RoomTransformer).roomId, true)
                                    .subscribe(ProfileHeaderConsumer(this)))
                    disposables.add(
                            CoverChanged::class.java.toObservable()
                                    .subscribe(CoverImageConsumer(this)))
                    disposables.add(
                            UserLoginOrLogout::class.java.toObservable()
                                    .subscribe(ProfileRefreshConsumer(this)))
                    // These mutable holders carry state between scroll events: lastOffset is
                    // shared with the offset mapper and toolbarShown with the alpha consumer.
                    val lastOffset = Ref.FloatRef()
                    lastOffset.element = 0f
                    val toolbarShown = Ref.BooleanRef()
                    toolbarShown.element = false
                    // Repeated offsets are dropped, and the first distinct value is skipped before
                    // the toolbar alpha is updated.
                    disposables.add(
                            recyclerView.scrollEvents()
                                    .map(ScrollEventMapper)
                                    .map(ScrollOffsetMapper(this, lastOffset))
                                    .distinctUntilChanged()
                                    .skip(1L)
                                    .subscribe(ToolbarAlphaConsumer(this, toolbarShown)))
                }
            }
        }
    }


    override fun isThemeEnabled() = true

    override fun applyTheme(theme: Theme) {
        // A zero colour makes the toolbar fully transparent so the cover shows through under the
        // status bar.
        toolbar.setBackgroundColor(0)
        val bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.transparentNavigationBar()
        bar.barParams.navigationBarColor = ThemeManager.theme.backgroundColor
        bar.navigationBarEnable(true)
        // Status bar icons stay light in every theme, while navigation bar icons turn dark only in
        // light themes.
        bar.statusBarDarkFont(false, 0.2f)
        bar.navigationBarDarkIcon(!ThemeManager.isDark, 0.2f)
        bar.keyboardEnable(true)
        // init applies all of the builder settings above, so it must be the last call.
        bar.init()
    }

    // kind selects the action: 0 views the avatar thumbnail, 1 views the cover, and 2 and 3 open
    // user lists with modes 1 and 0. Any other kind throws.
    class ProfileClickListener(private val kind: Int, val activity: UserProfileActivity) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> {
                    // Does nothing until userData is set or when it has no thumbnail.
                    activity.userData?.let {
                        var url = it.thumbnail
                        if (url?.isNotEmpty() == true) {
                            showImageViewer(activity, listOf(url), listOf(activity.avatar), 0)
                        }
                    }
                }
                1 -> activity.apply {
                    var cover = profileStats?.title
                    if (cover?.isNotEmpty() == true) {
                        showImageViewer(activity, listOf(cover), listOf(activity.cover), 0)
                    }
                }
                2 -> {
                    UserListActivity.start(activity, 1, activity.userId)
                }
                3 -> {
                    UserListActivity.start(activity, 0, activity.userId)
                }
                else -> {
                    throw NullPointerException()
                }
            }


        }
    }

    // Order matters here. The header is sized and the layout listener registered before the first
    // layout pass, and the cached profile is bound before any network data arrives.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val space = findViewById<View>(R.id.space)
        val avatar = findViewById<ImageView>(R.id.avatar)
        positionHeaderViews(space, avatar)

        val userInfoView = findViewById<ConstraintLayout>(R.id.userInfoView)
        UserCache.applyTextStyle(userInfoView)
        val coverLayout = findViewById<ConstraintLayout>(R.id.coverLayout)
        // The listener keeps this activity and coverLayout until it removes itself in
        // onGlobalLayout.
        coverLayout.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutReadyListener(
                        coverLayout,this
                )
        )

        // The block receives the theme colours (primaryColor, maskColor) and restyles the follow
        // controls and cover mask whenever the theme changes.
        subscribeThemeDefault {
                    toolbar.setToolbarTextColor(
                     app.flow.getColor(  R.color.dividerColor_Day                    )

                    )
                    more.setImageAccentColor(app.flow.getColor(R.color.dividerColor_Day))
                    applyBackground(2, primaryColor, follow)
                    follow.setTextColor(primaryColor)
                    followingCount.setTextColor(primaryColor)
                    following.setTextColor(primaryColor)
                    followerCount.setTextColor(primaryColor)
                    follower.setTextColor(primaryColor)
                    coverMask.setBackgroundColor(maskColor)
                }
        // The mask starts fully transparent, and scroll events later change the toolbar's
        // appearance.
        coverMask.alpha = 0f
        initFollowButton()
        val toolbarLayout = findViewById<LinearLayout>(R.id.toolbarLayout)
        val layoutParams = toolbarLayout.layoutParams
        // The toolbar area spans the status bar plus 56 dp because the status bar is made
        // transparent in applyTheme.
        layoutParams.height = ScreenUtils.statusBarHeight + dpToPx(56)
        toolbarLayout.layoutParams = layoutParams
        toolbarAvatarLayout.visibility = View.INVISIBLE
        val userId = (getModel() as RoomTransformer).roomId
        // Reads the last stored profile for this user from the "profiles" cache; a miss binds null
        // and shows the empty header state.
        val profileCache: UserInfo? = KeyedCache("profiles", userId, ProfileModel::class.java).read()
        bindProfile(profileCache)

        avatar.setOnClickListener(ProfileClickListener(0, this))

        cover.setOnClickListener(ProfileClickListener(1, this))


        disposables.add(more.clicks().subscribe {
            val dialog = MaterialDialog(this)
            // The dialog offers a single report entry, which ReportDialogAction handles.
            dialog.listItems(items = listOf(getStringRes(R.string.report)), selection = ReportDialogAction(this))
            dialog.show()
        })
        followerLayout.setOnClickListener(ProfileClickListener(2, this))
        leaderLayout.setOnClickListener(ProfileClickListener(3, this))
    }

    // Left empty on purpose: the base setup runs later through callBaseViewsReady, once the header
    // has been measured.
    override fun onViewsReady() {}

}
