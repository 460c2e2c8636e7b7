/*
 * Screen for writing and sending a new post. It reads a mode and three string extras from the
 * launching intent, builds a PostSubmitAction from them, and puts a PostContentFragment in the
 * input area. Tapping the post menu item goes through checkUser, then pushes a PostNewPost event
 * with the fragment's config into the view model's subject. A PostNewPostSuccess event schedules a
 * toast and finishes the screen. initData uses the mode to pick the header views to show, and
 * every view lookup goes through a per-activity id cache.
 */
package com.milerix.app.ui.feed.post

import app.store2.ViewModelState
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppConstants
import app.migration.SessionManager
import app.event.PostNewPost
import app.event.PostNewPostSuccess
import app.core.main.event.util.checkUser
import app.core.main.event.util.loadRoundedImage
import app.feed.post.review.LaunchNewPostActivity
import app.feed.post.review.PostSubmitAction
import app.feed.post.review.ShowPostSuccessToast
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.StoreManager
import app.theme.ThemeManager
import app.flow.getStringRes
import app.core.ui.setMenuAccentColor
import app.flow.subscribeThemeDefault
import app.core.ui.toObservable
import com.milerix.app.R
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.ui.base.BaseActivity
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query

class PostNewPostActivity : BaseActivity<PostSubmitAction, ViewModelState>() {

    /**
     * Created on the first findView call. It maps a view id to the result of findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val layoutRes: Int = R.layout.activity_post_new_post

    // Screen mode passed by the caller; NO_MODE when none was given
    val mode: Int by lazy { intent.getIntExtra(AppConstants.dataKey, NO_MODE) }

    /**
     * Lazy because the intent can only be read after the activity is created. The value is the
     * dataKey1 extra, or an empty string when that extra is missing.
     */
    private val postId: String by lazy(ExtraStringReader(0, this))
    private val extra: String by lazy(ExtraStringReader(1, this))
    private val title: String by lazy(ExtraStringReader(2, this))

    /**
     * Being lazy, it reads mode and the extras only on first use, so it must not be touched before
     * the intent is available.
     */
    override val viewModel: PostSubmitAction by lazy {
        PostSubmitAction(mode, postId, title, extra)
    }

    /**
     * Nothing else in this class assigns it, so getToolbarTitle returns this post string.
     */
    private var titleText = getStringRes(R.string.post)
    /**
     * With a mode set, the fragment gets an empty id and title. With NO_MODE it gets postId and
     * title, so a bare launch (mode 0) pre-fills the fragment with its id and title.
     */
    private val contentFragment: PostContentFragment by lazy {
        if(mode != NO_MODE) PostContentFragment.newInstance("", "", 0)
        else PostContentFragment.newInstance(postId, title, 0)
    }

    override fun getToolbarTitle(): String = titleText

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.post, menu)
        menu?.let {
            it.setMenuAccentColor(ThemeManager.instance.getTheme().primaryTextColor)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.post -> {
                this.checkUser() {
                    // buildConfig runs at tap time, so the event carries whatever is in the
                    // fragment at that moment.
                    viewModel.subject.onNext(PostNewPost(contentFragment.buildConfig()))
                }
            }
        }
        // Runs for every item, including after the post item is handled.
        return super.onOptionsItemSelected(item)
    }

    override val layoutId: Int get() = layoutRes

    override fun createPresenter() = viewModel

    override fun onViewsReady() {
        // Close the screen once the new post has been published
        disposables.add(
            PostNewPostSuccess::class.java.toObservable()
                .doOnNext {
                    // The toast runs 250 ms later, which is after finish() below has already been
                    // called.
                    Handler().postDelayed(ShowPostSuccessToast.instance, 250L)
                }
                .subscribe {
                    finish()
                }
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The fragment is placed before the header views are set up below.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.inputLayout, contentFragment)
            commit()
        }

        // The block gets theme colours for the title text and the divider line.
        subscribeThemeDefault {
            findView<TextView>(R.id.titleContent).setTextColor(primaryTextColor)
            findView<View>(R.id.line).setBackgroundColor(dividerColor)
        }

        // Modes 2, 4 and 5 show the title header
        when(mode) {
            2, 4, 5 -> {
                findView<LinearLayout>(R.id.titleLayout).visibility = View.VISIBLE
                findView<View>(R.id.line).visibility = View.VISIBLE
                findView<TextView>(R.id.titleContent).text = title

                // Mode 4 also shows the image of the referenced algorithm case
                if(mode == 4) {
                    // Looks up the first AlgorithmCase in the current user's store whose sid
                    // equals postId. When none matches, the image view is left as the layout
                    // defines it.
                    val baseCase = StoreManager.openStore(SessionManager.userId, true)
                        .boxFor<AlgorithmCase>()
                        .query { equal(AlgorithmCaseInfo.sidProperty, postId) }
                        .findFirst()
                    baseCase?.let {
                        val pictureView = findView<ImageView>(R.id.image)
                        pictureView.loadRoundedImage(it.serialization)
                    }
                } else {
                    // Modes 2 and 5 show the title but no image.
                    val pictureView = findView<ImageView>(R.id.image)
                    pictureView.visibility = View.GONE
                }
            }
            else -> {
                findView<View>(R.id.line).visibility = View.GONE
                findView<LinearLayout>(R.id.titleLayout).visibility = View.GONE
            }
        }
    }

    // Looks up a view once and caches it by id
    @Suppress("UNCHECKED_CAST")
    fun <T:View> findView(id: Int): T {

        if(viewCache == null) viewCache = HashMap()

        var view = viewCache!![id]
        // A missing entry, or one stored as null because the id was not found, leads to a fresh
        // findViewById call.
        if(view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }

    // Reads one of the string extras; a leading '#' is stripped from the title when a mode is set
    private class ExtraStringReader(private val index: Int, private val activity: PostNewPostActivity) : () -> String {
        override fun invoke(): String {
            return when(index) {
                0 -> activity.intent.getStringExtra(AppConstants.dataKey1)?:""
                1 -> activity.intent.getStringExtra(AppConstants.dataKey3)?:""
                2 -> {
                    val titleRawstring = activity.intent.getStringExtra(AppConstants.dataKey2)?:""
                    val char = titleRawstring.firstOrNull()
                    // Only the first character is removed. For example, "#Tips" becomes "Tips"
                    // when a mode is set, but stays "#Tips" under NO_MODE.
                    if(char != null && char == '#' && activity.mode != NO_MODE) {
                        titleRawstring.substring(1, titleRawstring.length)
                    } else {
                        titleRawstring
                    }
                }
                else -> null!!
            }
        }
    }

    companion object {

        fun start(context: Context, id: String, title: String) {
            // Only id and title are passed here. The launch itself is handled by
            // LaunchNewPostActivity through checkUser.
            context.checkUser(LaunchNewPostActivity(context, id, title))
        }

        /**
         * This is the default getIntExtra returns when the intent carries no mode.
         */
        const val NO_MODE = 0
    }
}
