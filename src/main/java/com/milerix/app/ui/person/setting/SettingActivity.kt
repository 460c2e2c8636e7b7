/*
 * Builds the settings menu as a list of row models, picks a view delegate per row type, and routes
 * row clicks to sub-screens or actions. WCA verification shows only while the email is unverified,
 * and logout only when a user id exists. WCAVerified events trigger a refresh, a logout event
 * closes the screen, and every subscription is added to disposables.
 */
package com.milerix.app.ui.person.setting

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import app.migration.SessionManager
import app.event.Setting
import com.milerix.app.data.WCAVerified
import com.milerix.app.data.auth.checkUser
import app.ui.items.ContentItemAdapter
import app.ui.items.DividerItemDelegate
import app.ui.items.IntegerValueItem
import app.ui.items.ItemHeightModel
import app.ui.items.TextItem
import app.feed.text.CenterTextItemBinder
import app.feed.text.CenterTextViewModel
import app.ui.person.setting.listener.ItemSelectAction
import app.ui.person.setting.listener.StartVerificationAction
import com.milerix.app.ui.base.BaseNormalListActivity
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSettingActivity
import com.milerix.app.ui.person.setting.common.CommonSettingActivity
import com.milerix.app.ui.person.setting.competition.CompetitionSettingActivity
import com.milerix.app.ui.person.setting.solves.SolvesSettingActivity
import com.milerix.app.ui.person.setting.statistics.StatisticsSettingActivity
import com.milerix.app.ui.person.setting.timer.TimerSettingActivity
import app.storage.FailedToast
import app.storage.ThemeChangedEvent
import com.milerix.flow.data.UserLoginOrLogout
import com.milerix.flow.getStringRes
import com.milerix.flow.postEvent
import com.milerix.flow.toObservable
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import com.store.list.ItemViewModel
import app.store.list.Refresh
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import org.jetbrains.anko.startActivity

class SettingActivity : BaseNormalListActivity() {
    override fun getToolbarTitle(): String? = getStringRes(R.string.setting)
    val isSearchEnabled: Boolean = true
    override val backEnabled: Boolean = true

    /**
     * listOfNotNull drops the nulls from the two conditional rows, so the list holds seven to nine
     * entries depending on verification and login state.
     */
    override fun createModels(): List<ItemViewModel<out ViewModelState>> = listOfNotNull(
        SolvesItem, TimerItem, AlgorithmItem,
        if (!SessionManager.instance.isEmailVerified()) WcaVerificationItem else null,
        ThemeItem, FeedbackItem, RateItem, AboutItem,
        if (SessionManager.userId != null) LogoutItem() else null
    )

    /**
     * Divider-height models get a divider delegate, the logout row a centred-text binder, and
     * every other row the generic content delegate.
     */
    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> = when (viewModel) {
        is ItemHeightModel -> DividerItemDelegate(true)
        is LogoutItem -> CenterTextItemBinder()
        else -> ContentItemAdapter()
    }

    /**
     * Each WCAVerified event emits a Refresh action, whatever the event holds.
     */
    override fun refreshActions(): Observable<ViewAction> =
        WCAVerified::class.java.toObservable().map(RefreshMapper)

    override fun onViewsReady() {
        super.onViewsReady()

        // LoggedInFilter passes only events whose loggedIn is false, so this finishes the screen
        // on logout and ignores logins.
        UserLoginOrLogout::class.java.toObservable()
            .filter(LoggedInFilter)
            .subscribe { finish() }
            .also { disposables.add(it) }
    }

    override fun bindItemClicks(adapter: ItemAdapter) {
        // itemClicks emits adapter positions that index into the current model list; because that
        // list varies with session state, rows are matched by identity rather than by position.
        adapter.itemClicks().map { getModelItems()[it] }
            .subscribe {
                when {
                    it == CommonItem -> startActivity<CommonSettingActivity>()
                    it == SolvesItem -> startActivity<SolvesSettingActivity>()
                    it == TimerItem -> startActivity<TimerSettingActivity>()
                    it == AlgorithmItem -> startActivity<AlgorithmSettingActivity>()
                    it == CompetitionItem -> startActivity<CompetitionSettingActivity>()
                    it == StatisticsItem -> startActivity<StatisticsSettingActivity>()
                    // Options are listed in the order ThemeItem.formatValue reads as values 0
                    // (follow theme), 1 (light) and 2 (dark); the selection itself is handled by
                    // ItemSelectAction.
                    it == ThemeItem -> MaterialDialog(this).show {
                        title(R.string.theme)
                        listItems(
                            items = listOf(
                                getStringRes(R.string.follow_theme),
                                getStringRes(R.string.light), getStringRes(R.string.dark)
                            ), selection = ItemSelectAction
                        )
                    }
                    it == FeedbackItem -> {
                        try {
                            // ACTION_SENDTO with a mailto URI targets email apps; if starting it
                            // throws, such as with no email client, a FailedToast event is posted
                            // instead.
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse("mailto:feedback@mail.example")
                            intent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                "About ${getStringRes(R.string.app_name)}"
                            )
                            startActivity(intent)
                        } catch (e: Exception) {
                            postEvent(FailedToast(getStringRes(R.string.not_found_email_client)))
                        }
                    }
                    it == AboutItem -> startActivity<AboutActivity>()
                    it == WcaVerificationItem -> checkUser(StartVerificationAction(this))
                    it == RateItem -> {
                        // The market URI names this app's own package. If the store package is
                        // installed the intent is pinned to it; otherwise it stays unpinned for
                        // any handler.
                        val uri = Uri.parse("market://details?id=$packageName")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            packageManager.getPackageInfo("com.android.vending", 1)
                            goToMarket.setPackage("com.android.vending")
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        // When no app handles the market URI, the ActivityNotFoundException is
                        // swallowed and the click does nothing.
                        try {
                            startActivity(goToMarket)
                        } catch (ignored: ActivityNotFoundException) {
                        }

                    }
                    // The row's own click (LogoutItem.createObservable) shows the confirmation
                    it is LogoutItem -> Unit
                }
            }.also { disposables.add(it) }
    }

    object RefreshMapper : Function<WCAVerified, ViewAction> {
        override fun apply(t: WCAVerified): ViewAction = Refresh
    }

    object LoggedInFilter : Predicate<UserLoginOrLogout> {
        override fun test(t: UserLoginOrLogout) = !t.loggedIn
    }

    /**
     * Rows are singleton objects, so click handling compares them with ==; each label is read from
     * string resources when its object is first initialised.
     */
    object CommonItem : TextItem(getStringRes(R.string.common), 1)

    object SolvesItem : TextItem(getStringRes(R.string.solves), 1)

    object TimerItem : TextItem(getStringRes(R.string.timer), 1)

    object AlgorithmItem : TextItem(getStringRes(R.string.algorithm), 1)

    object CompetitionItem : TextItem(getStringRes(R.string.competition), 1)

    object StatisticsItem : TextItem(getStringRes(R.string.statistics), 1)

    object WcaVerificationItem : TextItem(getStringRes(R.string.wca_verification), 1)

    /**
     * The starting value is the theme setting read when this object is first initialised; later
     * changes arrive through transformMutation.
     */
    object ThemeItem : IntegerValueItem(getStringRes(R.string.theme), Setting.ThemeModelSetting.getValue(), 1) {
        /**
         * Maps the stored theme code to a label: 2 shows dark, 1 light, and 0 or any other value
         * follow theme.
         */
        override fun formatValue(value: Int) = when (value) {
            2 -> getStringRes(R.string.dark)
            1 -> getStringRes(R.string.light)
            else -> getStringRes(R.string.follow_theme)
        }

        /**
         * Merges the row's own mutations with ThemeChangedEvent events, each turned by ThemeMapper
         * into a SetValue of the freshly read setting, so the label tracks theme changes.
         */
        override fun transformMutation(mutation: Observable<Mutation>): Observable<Mutation> {
            val theme = ThemeChangedEvent::class.java.toObservable().map(ThemeMapper)
            return Observable.merge(mutation, theme)
        }
    }

    object FeedbackItem : TextItem(getStringRes(R.string.feedback), 1)

    object RateItem : TextItem(getStringRes(R.string.rate), 1)

    object AboutItem : TextItem(getStringRes(R.string.about), 1)

    /**
     * A class rather than an object, so createModels builds a new instance each time and clicks
     * match it with is instead of ==.
     */
    class LogoutItem : CenterTextViewModel(getStringRes(R.string.logout)) {
        /**
         * Showing the confirmation dialog is a side effect of building the observable; the empty
         * result adds no mutations, and only the positive button runs LogoutConfirmAction.
         */
        override fun createObservable(context: Context): Observable<Mutation> {
            MaterialDialog(context, ModalDialog).show {
                title(R.string.logout)
                message(R.string.sure_to_logout)
                positiveButton(R.string.ok, click = LogoutConfirmAction)
                negativeButton(R.string.cancel)
            }
            return Observable.empty()
        }
    }

    private companion object {
        private const val initialIndex = 0
    }
}
