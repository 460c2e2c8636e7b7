/*
 * Profile-editing screen used during sign-in. A LoginEpic store holds an EditInfoModel. Its state
 * is bound to three actions: finishing the screen, loading the avatar and updating the complete
 * button. Username text, complete clicks and avatar clicks flow back into the store. initView only
 * applies theme colours. Back presses are ignored. When the activity is destroyed other than for a
 * configuration change, a session with a user id but no current user is signed out.
 */
package com.milerix.app.ui.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.flow.dpToPx
import app.flow.getColorRes
import app.flow.getStringRes
import app.flow.setInputLayoutUpperColor
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawable
import app.login.AvatarClickMapper
import app.login.AvatarLoader
import app.login.ClickEventMapper
import app.login.CompleteBackgroundUpdater
import app.login.EditInfoModel
import app.login.FilterTrueObservable
import app.login.FinishOnSyncAction
import app.login.InputCommentHost
import app.login.LoginEpic
import app.login.NameSelector
import app.login.SessionCountMutationMapper
import app.login.TextChangesMapper
import app.migration.SessionManager
import app.store2.BoundModelViewModel
import app.work.rx.bind
import app.work.rx.initAndDispose
import app.work.rx.bindData
import app.work.rx.bindWidgetObservable
import app.work.rx.bindWith
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import com.google.android.material.textfield.TextInputLayout
import unnamed.StringModelMapper2
import unnamed.TextPresenceFilter

class EditInfoActivity : BaseActivity<BoundModelViewModel<EditInfoModel>, EditInfoModel>(), InputCommentHost {

    override val layoutResId = R.layout.activity_edit_info

    /**
     * Created with the activity and returned by viewModel, so both binding blocks act on this one
     * store instance.
     */
    private val editInfoStore = LoginEpic()

    override fun isThemeEnabled() = true

    override val viewModel: BoundModelViewModel<EditInfoModel>
        get() = editInfoStore

    override val activity get() = this

    override fun getToolbarTitle() = getStringRes(R.string.edit_profile)

    override fun bindViewModel() {
        editInfoStore.initAndDispose(disposables) {
            // FinishOnSyncAction receives only values that pass FilterTrueObservable, while the
            // other two state bindings pass null as their third argument.
            bindData(TextPresenceFilter.CHECKED,
                FinishOnSyncAction(
                    this@EditInfoActivity
                ), FilterTrueObservable)
            bindData(NameSelector, AvatarLoader(
                this@EditInfoActivity
            ), null)
            bindData(TextPresenceFilter.NON_EMPTY, CompleteBackgroundUpdater(
                this@EditInfoActivity
            ), null)
        }
        editInfoStore.initAndDisposeWith(disposables) {
            // Each widget's events pass through a mapper before reaching the store: typed username
            // text, clicks on complete, and clicks on the avatar.
            bindWidgetObservable(TextChangesMapper, findViewById<EditText>(R.id.username), StringModelMapper2.plainMapper)
            bindWidgetObservable(ClickEventMapper, findViewById<TextView>(R.id.complete), SessionCountMutationMapper(this@EditInfoActivity))
            bindWidgetObservable(AvatarClickMapper(this@EditInfoActivity), findViewById<ImageView>(R.id.avatar), StringModelMapper2.labelMapper)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        subscribeThemeDefault{
            findViewById<TextView>(R.id.avatarTitle).setTextColor(secondaryTextColor)
            findViewById<EditText>(R.id.username).backgroundTintList = ColorStateList.valueOf(dividerColor)
            findViewById<TextInputLayout>(R.id.usernameLayout).setInputLayoutUpperColor(secondaryTextColor)
            // The complete label uses a fixed grey colour resource rather than a theme colour,
            // unlike the other views here.
            findViewById<TextView>(R.id.complete).setTextColor(getColorRes(R.color.md_grey_200))
            // The avatar placeholder is a rounded drawable in the divider colour with a 2dp value
            // converted to pixels.
            findViewById<ImageView>(R.id.avatar).setImageDrawable(createRoundedDrawable(dividerColor, dpToPx(2)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isChangingConfigurations skips recreation such as rotation. Otherwise, leaving with a
        // user id set but no currentUser loaded signs out, so that half-created session does not
        // outlive this screen.
        if (!isChangingConfigurations && SessionManager.userId != null && SessionManager.currentUser == null) {
            SessionManager.signOut()
        }
    }

    /**
     * Back navigation is reported as disabled, and onBackPressed below is empty, so a back press
     * does nothing here.
     */
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun onBackPressed() {}
}
