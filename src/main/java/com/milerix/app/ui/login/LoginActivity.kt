/*
 * Sign-in screen backed by a SyncLoginStore holding a LoginModel. Email and password text, the
 * login and register buttons and the Google and Facebook icons are bound as inputs to the store.
 * Three state fields are bound back, each running IndexedLoginAction with index 0, 1 or 2 when its
 * true-filter passes. Third-party sign-in results arrive in onActivityResult. They become
 * LoginContent and reach the store as ThirdLogin events through DialogController. The legal line
 * under the form is rebuilt as coloured clickable spans inside the theme subscription.
 */
package com.milerix.app.ui.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.event.DialogController
import app.event.ThirdLogin
import app.flow.getStringRes
import app.flow.subscribeThemeDefault
import app.login.ButtonClicksProvider
import app.login.DefaultSupplier
import app.login.DefaultValueSupplier
import app.login.LoginModel
import app.login.PrivacyPolicyLinkSpan
import app.login.SyncLoginStore
import app.login.TermsOfServiceLinkSpan
import app.migration.SessionManager
import app.remote.model.LoginContent
import app.store2.BoundModelViewModel
import app.store2.ViewBindingsBuilder
import app.text.appendClickable
import app.work.rx.bind
import app.work.rx.initAndDispose
import app.work.rx.bindData
import app.work.rx.bindWidgetAction
import app.work.rx.bindWidgetObservable
import app.work.rx.bindWith
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import unnamed.BooleanFilter
import unnamed.ClickObservable
import unnamed.IndexedLoginAction
import unnamed.SocialLoginLauncher
import unnamed.StateFieldGetter
import unnamed.StringModelMapper
import unnamed.TextInputMapper

class LoginActivity : BaseActivity<BoundModelViewModel<LoginModel>, LoginModel>() {

    override val layoutResId = R.layout.activity_login

    private val loginStore = SyncLoginStore()

    override fun isThemeEnabled() = true

    override val viewModel: BoundModelViewModel<LoginModel>
        get() = loginStore

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Raises SyncActivity's shared flag as soon as the login screen is built, and SyncActivity
        // clears it in its own onDestroy.
        SyncActivity.isSyncing = true
        // LinkMovementMethod lets the clickable spans in lastLine receive taps, and the
        // transparent highlight hides the tap highlight.
        findViewById<TextView>(R.id.lastLine).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.lastLine).highlightColor = Color.TRANSPARENT
        subscribeThemeDefault{
            findViewById<TextInputEditText>(R.id.email).backgroundTintList = ColorStateList.valueOf(dividerColor)
            findViewById<TextInputEditText>(R.id.password).backgroundTintList = ColorStateList.valueOf(dividerColor)
            findViewById<TextInputLayout>(R.id.passwordLayout).setEndIconTintList(ColorStateList.valueOf(secondaryTextColor))
            findViewById<TextView>(R.id.topTitle).setTextColor(accentColor)
            findViewById<TextView>(R.id.signIn).setTextColor(primaryTextColor)
            // Each segment records startIndex before appending and colours startIndex up to the
            // new length. For example, with a 20-character accept text, 0..20 is primary and the
            // three spaces at 20..23 stay uncoloured. A 14-character privacy link then spans
            // 23..37 in the secondary colour, " & " covers 37..40 in primary, and the terms link
            // follows in secondary.
            findViewById<TextView>(R.id.lastLine).text = SpannableStringBuilder().apply {
                var startIndex = length
                append(getStringRes(R.string.accept_our_sign_in))
                setSpan(ForegroundColorSpan(primaryTextColor), startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append("   ")

                startIndex = length
                appendClickable(getStringRes(R.string.privacy_policy), PrivacyPolicyLinkSpan(this@LoginActivity, this@subscribeThemeDefault))
                setSpan(ForegroundColorSpan(secondaryTextColor), startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                startIndex = length
                append(" & ")
                setSpan(ForegroundColorSpan(primaryTextColor), startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                startIndex = length
                appendClickable(getStringRes(R.string.term_of_service), TermsOfServiceLinkSpan(this@LoginActivity, this@subscribeThemeDefault))
                setSpan(ForegroundColorSpan(secondaryTextColor), startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Built at field initialisation with this activity, and its callback forwards each third-party
     * login result to the store as ThirdLogin.
     */
    val signInHelper = DialogController(this) {
        loginStore.events.accept(ThirdLogin(it))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the dialog listener's callbackManager when both exist, with
        // null-safe calls skipping it otherwise.
        signInHelper.dialogListener?.callbackManager?.onActivityResult(requestCode, resultCode, data)
        // When a dialog exists, the intent is parsed as a Google sign-in result for any request
        // code. An account yields LoginContent with its idToken, or an empty string if the token
        // is null, and type 1. An ApiException is only printed.
        signInHelper.dialog?.apply {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    this.onLoginListener?.invoke(LoginContent(account.idToken ?: "", 1))
                }
            } catch (e: ApiException) {
                e.printStackTrace()
            }
        }
    }

    override fun bindViewModel() {
        loginStore.initAndDisposeWith(disposables) {
            // Email and password text feed the store through separate mapper instances,
            // zeroInstance and oneInstance.
            bindWidgetObservable(TextInputMapper.textInput0, findViewById<TextInputEditText>(R.id.email), StringModelMapper.zeroInstance)
            bindWidgetObservable(TextInputMapper.textInput1, findViewById<TextInputEditText>(R.id.password), StringModelMapper.oneInstance)
            // Both buttons share ButtonClicksProvider as their click source, each paired with its
            // own supplier, and the provider is cast to the function type addBinding expects.
            addBinding(ViewBindingsBuilder(ButtonClicksProvider as (View) -> Observable<Any?>,
                arrayOf(
                    findViewById<Button>(R.id.loginIn) to DefaultValueSupplier,
                    findViewById<Button>(R.id.register) to DefaultSupplier
                )))
            // The Google icon uses kind1 and launcher index 1 and Facebook uses kind0 and index 0,
            // matching the type 1 passed for Google results above.
            bindWidgetAction(ClickObservable.kind1, findViewById<ImageView>(R.id.google),
                SocialLoginLauncher(1, this@LoginActivity)
            )
            bindWidgetAction(ClickObservable.kind0, findViewById<ImageView>(R.id.facebook),
                SocialLoginLauncher(0, this@LoginActivity)
            )
        }
        loginStore.initAndDispose(disposables) {
            bindData(StateFieldGetter.editInfoGetter,
                IndexedLoginAction(
                    0,
                    this@LoginActivity
                ), BooleanFilter.trueFilterFirst
            )
            bindData(StateFieldGetter.syncGetter,
                IndexedLoginAction(
                    1,
                    this@LoginActivity
                ), BooleanFilter.trueFilterSecond
            )
            bindData(StateFieldGetter.mainGetter,
                IndexedLoginAction(
                    2,
                    this@LoginActivity
                ), BooleanFilter.trueFilterThird)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Signs out a session with a user id but no currentUser unless the model says to go to
        // edit info. In that case EditInfoActivity applies the same user check in its own
        // onDestroy.
        if (SessionManager.userId != null && SessionManager.currentUser == null && !loginStore.currentModel.goToEditInfo) {
            SessionManager.signOut()
        }
    }
}
