/*
 * Composes a reply to a feed comment. The ReplyCommentStore presenter is built once, lazily, from
 * intent extras: six when dataKey4 is present, three otherwise. User actions go into its subject
 * as events, namely post (Comment), picked image (SetImage) and clear (ClearEvent2). bindData ties
 * its state back to the original-content text, two reply-user labels and a delayed finish, while
 * bindWidgetObservable feeds edits of the content field in. The companion start methods work out
 * root ids from a CommentModel and launch through checkUser with InputCommentLauncher2.
 */
package com.milerix.app.ui.feed

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.milerix.app.R
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.ui.base.BaseActivity
import com.milerix.app.widget.SocialEditText
import com.tbruyelle.rxpermissions2.RxPermissions
import app.flow.createBorderDrawable
import core.app.flow.createSolidDrawable
import core.app.flow.dpToPx
import core.app.flow.getStringRes
import core.app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import core.app.flow.toObservable
import app.puzzle.type.PuzzleTypeDialog
import app.theme.ThemeManager
import app.core.AppConstants
import app.event.AddAlgorithmEvent
import app.event.ClearEvent2
import app.event.Comment
import app.event.SetImage
import app.post.images.ConfigureAndShowConsumer
import app.post.images.TrueFilter
import core.app.main.event.common.checkUser
import app.glide.AppRequestManager
import app.feed.comment.CommentModel
import app.feed.postdetail.EditAnonymousSelector
import app.feed.postdetail.FinishAfterDelay
import app.feed.postdetail.FirstTrueSelector
import app.feed.postdetail.InputCommentLauncher2
import app.feed.postdetail.NonEmptyStringFilter
import app.feed.postdetail.OriginContentSelector
import app.feed.postdetail.OriginContentTextSetter
import app.feed.postdetail.ReplyCommentStore
import app.feed.postdetail.ReplyModel
import app.store2.StatePresenter
import app.store2.ViewModelState
import app.feed.postdetail.TextChangesObservable
import app.feed.postdetail.TextMutationFactory
import java.io.File
import kit.rx.bindData
import kit.rx.bindWidgetObservable
import kit.rx.initAndDispose
import kit.rx.initAndDisposeWith
import unnamed.ReplyUserUpdater
import unnamed.TextProvider

class InputCommentActivity : BaseActivity<ReplyCommentStore, ViewModelState>() {

    override fun getToolbarTitle(): String = toolbarTitle

    private var toolbarTitle: String = getStringRes(R.string.add_reply)

    override val layoutId: Int get() = R.layout.activity_input_comment

    /**
     * Each call returns the same lazily created store, so the two createPresenter calls in
     * onViewsReady bind to one presenter.
     */
    override fun createPresenter(): ReplyCommentStore = viewModelLazy

    private val viewModelLazy by lazy {
        // Whether dataKey4 is present picks the six-argument form. In either form every extra read
        // must be non-null, or !! throws NullPointerException.
        if (intent.getStringExtra(AppConstants.dataKey4) != null)
            ReplyCommentStore(
                intent.getStringExtra(AppConstants.dataKey)!!,
                intent.getStringExtra(AppConstants.dataKey1)!!,
                intent.getStringExtra(AppConstants.dataKey2)!!,
                intent.getStringExtra(AppConstants.dataKey3)!!,
                intent.getStringExtra(AppConstants.dataKey4)!!,
                intent.getStringExtra(AppConstants.dataKey5)!!
            )
        else ReplyCommentStore(
            intent.getStringExtra(AppConstants.dataKey)!!,
            intent.getStringExtra(AppConstants.dataKey1)!!,
            intent.getStringExtra(AppConstants.dataKey2)!!
        )
    }

    /**
     * A non-empty path shows that file center-cropped, drops the tint and border, and shows the
     * delete button. A null or empty path shows the add icon tinted with the secondary text color,
     * inside a 2dp border, and hides the delete button.
     */
    fun updateImagePreview(imagePath: String?) {
        if (imagePath != null && imagePath.isNotEmpty()) {
            findViewById<ImageView>(R.id.image).scaleType = ImageView.ScaleType.CENTER_CROP
            (Glide.with(this) as AppRequestManager).asDrawable().load(File(imagePath)).centerCrop()
                .into(findViewById<ImageView>(R.id.image))
            findViewById<ImageView>(R.id.image).colorFilter = null
            findViewById<ImageView>(R.id.image).background = null
            findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.image).setImageResource(R.mipmap.round_add_white_24)
            findViewById<ImageView>(R.id.image).setImageAccentColor(ThemeManager.theme.secondaryTextColor)
            findViewById<ImageView>(R.id.image).scaleType = ImageView.ScaleType.CENTER_INSIDE
            findViewById<ImageView>(R.id.image).background =
                createBorderDrawable(ThemeManager.theme.secondaryTextColor, dpToPx(2))
            findViewById<ImageView>(R.id.delete).visibility = View.GONE
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.post, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.post -> {
                findViewById<SocialEditText>(
                    R.id.content
                ).let {
                    // The users, topics and algorithms found in the field are sent together as one
                    // Comment event.
                    viewModelLazy.subject.onNext(
                        Comment(
                            it.getUsers(true),
                            it.getTopics(true),
                            it.algorithms
                        )
                    )
                }
            }
        }
        // Every item, post or not, ends in the base handler.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewsReady() {
        (createPresenter() as StatePresenter<ReplyModel>).initAndDispose(disposables) {
            // Each bindData links a part of the presenter state to a consumer on this screen, with
            // a third filter argument. The second reply-user line and the content text take no
            // filter, the first uses NonEmptyStringFilter, and the delayed finish uses
            // FirstTrueSelector.
            bindData(OriginContentSelector, OriginContentTextSetter(this@InputCommentActivity), null)
            bindData(TextProvider.ZERO, ReplyUserUpdater(0, this@InputCommentActivity), NonEmptyStringFilter)
            bindData(TextProvider.ONE, ReplyUserUpdater(1, this@InputCommentActivity), null)
            bindData(EditAnonymousSelector, FinishAfterDelay(this@InputCommentActivity), FirstTrueSelector)
        }
        createPresenter().initAndDisposeWith(disposables) {
            // Text changes in the content field go to the presenter through TextMutationFactory.
            bindWidgetObservable(TextChangesObservable, findViewById<SocialEditText>(R.id.content), TextMutationFactory)
        }
        findViewById<SocialEditText>(R.id.content).subscribeEvents(disposables)
        // Every AddAlgorithmEvent posted while this screen is subscribed inserts that puzzle and
        // finger into the content text.
        val disposable = AddAlgorithmEvent::class.java.toObservable().subscribe {
            findViewById<SocialEditText>(R.id.content).insertAlgorithm(it.puzzle, it.finger)
        }
        disposables.add(disposable)
        findViewById<ImageView>(R.id.image).setOnClickListener {
            // Ask for camera and storage access, then open the image picker
            RxPermissions(this).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .filter(TrueFilter)
                .subscribe(ConfigureAndShowConsumer(this) { files: List<String> ->
                    viewModelLazy.subject.onNext(SetImage(files.firstOrNull() ?: ""))
                })
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        subscribeThemeDefault {
            findViewById<SocialEditText>(R.id.content).background =
                createSolidDrawable(dividerColor, 2.dpToPx())
            findViewById<SocialEditText>(R.id.content).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.originContent).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.replyUser).setTextColor(secondaryTextColor)
            findViewById<View>(R.id.line).setBackgroundColor(dividerColor)
            findViewById<TextView>(R.id.algorithm).setTextColor(primaryTextColor)
        }
        // Focus and the soft keyboard are requested after 300 ms, since showSoftInput only takes
        // effect on a view that is attached and focused.
        findViewById<SocialEditText>(R.id.content).postDelayed({
            findViewById<SocialEditText>(R.id.content).requestFocus()
            findViewById<SocialEditText>(R.id.content).requestFocusFromTouch()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(findViewById<SocialEditText>(R.id.content), 0)
        }, 300)
        findViewById<TextView>(R.id.algorithm).setOnClickListener {
            // After a puzzle type is chosen, CreateAlgorithmActivity opens with empty strings and
            // all flags false.
            PuzzleTypeDialog.showPuzzleTypeDialog(this) { type ->
                CreateAlgorithmActivity.start(this, type, "", "", false, false, false, false, false)
            }
        }
        // Starts in the empty-image placeholder state.
        updateImagePreview(null)

        findViewById<ImageView>(R.id.delete).setOnClickListener {
            // The delete button only sends ClearEvent2, and the presenter takes it from there.
            viewModelLazy.subject.onNext(ClearEvent2)
        }
    }

    companion object {
        const val defaultType: Int = 0
        fun start(context: Context, model: CommentModel) {
            // For example, a top-level comment c1 with empty root and reply-root ids gives
            // rootCommentId c1 and replyRootCommentId "". A reply c2 with root c1 and an empty
            // reply-root gives root c1 and reply-root c2.
            var replyRootCommentId = model.replyRootCommentId
            var rootCommentId = model.rootCommentId
            if (rootCommentId.isEmpty()) {
                rootCommentId = model.id
            }
            if (replyRootCommentId.isEmpty()) {
                // This checks the model's own rootCommentId, not the local that was just filled
                // from model.id, so a top-level comment keeps an empty reply-root id.
                if (model.rootCommentId.isEmpty()) {
                    replyRootCommentId = ""
                } else {
                    replyRootCommentId = model.id
                }
            }

            start(
                context,
                model.originContent,
                model.postId,
                model.userId,
                model.id,
                rootCommentId,
                replyRootCommentId
            )
        }

        @JvmStatic
        fun start(
            context: Context,
            content: String,
            postId: String,
            replyUserId: String,
            replyCommentId: String,
            rootCommentId: String,
            replyRootCommentId: String
        ) {
            // The launch goes through checkUser rather than starting the activity directly,
            // passing the content and all five ids in InputCommentLauncher2.
            context.checkUser(
                InputCommentLauncher2(
                    context, content, postId,
                    replyUserId, replyCommentId,
                    rootCommentId, replyRootCommentId
                )
            )
        }
    }
}
