/*
 * Shows the profile settings screen as a list of rows and sends each tap to a screen, a dialog or
 * an outside app. items2 builds the rows from the current paid, email-verified and logged-in
 * state, createItemBinder picks a renderer for each row, and initBinding turns row taps and theme
 * changes into actions. proEnabled keeps the paid state seen at the last build, so onHiddenChanged
 * can tell when the list is out of date and push Refresh. getEvents also maps three bus events to
 * Refresh, and every subscription goes into disposables.
 */
package app.profile.edit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import app.calendar.items.PersonAvatarDelegate
import app.calendar.items.PersonModel
import app.calendar.items.TodayItemDelegate
import app.calendar.items.TodayViewModel
import app.event.BackgroundManager
import app.event.EmptyEvent3
import app.event.EmptyState
import app.event.VipStatusChanged
import app.feed.text.CenterTextItemBinder
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.toObservable
import app.calendar.items.GithubRecyclerAdapter
import app.calendar.items.JournalCalendarController
import app.list.request.CachedListPresenter
import app.migration.SessionManager
import app.post.images.checkUser
import app.solve.input.BaseSolveListFragment
import app.storage.FailedToast
import app.storage.LoginChangedEvent
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.Refresh
import app.store2.ViewAction
import app.store2.ViewModelState
import app.theme.ThemeManager
import app.ui.items.ContentItemAdapter
import app.ui.items.TextItem
import com.milerix.app.R
import com.milerix.app.ui.person.sessions.SessionListActivity
import com.milerix.app.ui.person.setting.AboutActivity
import com.milerix.app.ui.person.setting.SettingActivity
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSettingActivity
import com.milerix.app.ui.person.setting.common.BriveRiaListActivity
import com.milerix.app.ui.person.setting.competition.CompetitionSettingActivity
import com.milerix.app.ui.person.setting.solves.SolvesSettingActivity
import com.milerix.app.ui.person.setting.statistics.StatisticsSettingActivity
import com.milerix.app.ui.person.setting.timer.TimerSettingActivity
import io.reactivex.Observable
import unnamed.ProfileNavigationAction
import com.afollestad.materialdialogs.list.listItems

class SettingsFragment : BaseSolveListFragment() {

    override val layoutId = R.layout.fragment_base_list_no_refresh

    val hasOptionsMenu = true

    object BriveRiaItem : TextItem(getStringRes(R.string.solve_tag), 1) {
    }

    object AlgorithmSetItem : TextItem(getStringRes(R.string.published_algorithm_set), 1) {
    }

    object SessionsItem : TextItem(getStringRes(R.string.sessions), 1) {
    }

    /**
     * Turns any bus event into Refresh, whatever its payload, so getEvents needs only one mapping
     * for all three sources.
     */
    object RefreshMapper : io.reactivex.functions.Function<Any, ViewAction> {
        override fun apply(it: Any): ViewAction {
            return Refresh
        }
    }

    /**
     * A resId of 0 gives an empty second text. Any other value shows the free-trial string. items2
     * always passes 0.
     */
    class UpgradeItem(resId: Int) : TextItem(getStringRes(R.string.upgrade_to_pro), if (resId == 0) "" else getStringRes(R.string.free_trial), 1) {
    }

    /**
     * Holds the paid state at the time the rows were last built. onHiddenChanged compares it with
     * the current state.
     */
    var proEnabled = SessionManager.isPaid()
    /**
     * Any one of the three merged events, whichever comes first, gives one Refresh each time it
     * fires.
     */
    override fun getEvents(): Observable<ViewAction> {
        return Observable.merge(
                toObservable(EmptyEvent3::class.java), toObservable(VipStatusChanged::class.java), toObservable(LoginChangedEvent::class.java)).map(RefreshMapper)
    }

    override val items2: List<ItemViewModel<out ViewModelState>> get() {

        // Updated here so it always matches the rows just returned. Without this, onHiddenChanged
        // would keep finding a change and refreshing again.
        proEnabled = SessionManager.isPaid()
        // listOfNotNull drops the null branches. For example, a paid, verified user with no userId
        // gets ten rows: no UpgradeItem, no WcaVerificationItem and no LogoutItem.
        return listOfNotNull<ItemViewModel<out ViewModelState>>(
                PersonModel(),
                JournalCalendarController(),
                if (!SessionManager.isPaid()) UpgradeItem(0) else null,
                SettingActivity.TimerItem,
                SettingActivity.AlgorithmItem,
                BriveRiaItem,
                AlgorithmSetItem,
                if (!SessionManager.isEmailVerified) SettingActivity.WcaVerificationItem else null,
                SettingActivity.ThemeItem,
                SettingActivity.FeedbackItem,
                SettingActivity.RateItem,
                SettingActivity.AboutItem,
                if (SessionManager.userId != null) SettingActivity.LogoutItem() else null
        )
    }

    override fun createItemBinder(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {

        // PersonModel, JournalCalendarController, TodayViewModel and LogoutItem each get their own
        // delegate. Every other row, including all the text items, falls through to
        // ContentItemAdapter.
        return when {
            viewModel is PersonModel -> PersonAvatarDelegate()
            viewModel is JournalCalendarController -> GithubRecyclerAdapter()
            viewModel is TodayViewModel -> TodayItemDelegate()
            viewModel is SettingActivity.LogoutItem -> CenterTextItemBinder()
            else -> ContentItemAdapter(false, true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Suppose the list was built while unpaid, so proEnabled is false. If the user pays
            // while the fragment is hidden, isPaid() is now true when it is shown again. That
            // mismatch pushes Refresh into the presenter's events, and an unchanged state only
            // posts EmptyState.
            if (proEnabled != SessionManager.isPaid()) {
                val adapter = getRootModel()
                (adapter as CachedListPresenter<*>).events.onNext(Refresh)
            } else {
                postEvent(EmptyState)
            }
        }
    }

    override fun onResume() {

        super.onResume()
        postEvent(EmptyState)
    }

    override fun View.initBinding(adapter: ItemAdapter) {
        BackgroundManager.observeScreenChanges(this, disposables, null)
        // The clicked adapter position is looked up in getItems(), so clicks resolve against the
        // current list rather than a copy kept at bind time.
        adapter.itemClicks().map { position ->

            getItems()[position]

        }.subscribe({

            value ->
            when {

                // Singleton rows are matched with ==. PersonModel and UpgradeItem are matched by
                // type with is, because items2 creates a new instance of each on every build.
                value is PersonModel -> this@initBinding.context?.checkUser(ProfileNavigationAction(0, this@SettingsFragment))
                value == BriveRiaItem -> this@initBinding.context?.let {
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, BriveRiaListActivity::class.java, emptyArray())
                }

                value == AlgorithmSetItem -> this@initBinding.context?.checkUser(ProfileNavigationAction(1, this@SettingsFragment))

                value is UpgradeItem -> this@initBinding.context?.checkUser(ProfileNavigationAction(2, this@SettingsFragment))
                value == SessionsItem -> this@initBinding.context?.let {
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, SessionListActivity::class.java, emptyArray())
                }
                value == SettingActivity.SolvesItem -> org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext(), SolvesSettingActivity::class.java, emptyArray())
                value == SettingActivity.TimerItem -> org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext(), TimerSettingActivity::class.java, emptyArray())
                value == SettingActivity.AlgorithmItem -> org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext(), AlgorithmSettingActivity::class.java, emptyArray())
                value == SettingActivity.CompetitionItem -> org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext(), CompetitionSettingActivity::class.java, emptyArray())
                value == SettingActivity.StatisticsItem -> org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext(), StatisticsSettingActivity::class.java, emptyArray())
                value == SettingActivity.WcaVerificationItem -> requireContext().checkUser(ProfileNavigationAction(3, this@SettingsFragment))
                value == SettingActivity.ThemeItem -> {


                    val context = requireContext()
                    val dialog = com.afollestad.materialdialogs.MaterialDialog(context, com.afollestad.materialdialogs.ModalDialog)
                    dialog.title(R.string.theme, null)
                    // The position of each label here is the index that ThemePicker hands to
                    // ThemeManager.setThemeMode: 0 is follow, 1 is light and 2 is dark. Reordering
                    // this list changes which mode each label sets.
                    val items = listOf(getStringRes(R.string.follow_theme), getStringRes(R.string.light), getStringRes(R.string.dark))
                    dialog.listItems(null, items, null, true, ThemePicker)
                    dialog.show()
                }
                value == SettingActivity.FeedbackItem -> {

                    try {
                        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                        // mail addresses. The subject carries the app name.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:feedback@mail.example")
                        intent.putExtra(Intent.EXTRA_SUBJECT, "About ${getStringRes(R.string.app_name)}")
                        startActivity(intent)
                    } catch (e: Exception) {
                        // Any failure while starting the mail app, such as having no mail client,
                        // is shown to the user as a failure toast.
                        getStringRes(R.string.not_found_email_client)
                                .let { postEvent(FailedToast(it)) }

                    }
                }
                value == SettingActivity.AboutItem -> org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireContext(), AboutActivity::class.java, emptyArray())
                value == SettingActivity.RateItem -> {

                    // Builds a store link from this app's own package name, so the link needs no
                    // hard-coded id.
                    val uri = Uri.parse("market://details?id=" + requireContext().packageName)
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    // Prefer the Play Store app when it is installed
                    try {
                        // getPackageInfo throws NameNotFoundException when the store app is
                        // missing. In that case setPackage is skipped and the intent stays open to
                        // any app that handles the market URI.
                        requireContext().packageManager.getPackageInfo("com.android.vending", 1)
                        goToMarket.setPackage("com.android.vending")
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }

                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                    }
                }

            }
        }).apply { disposables.add(this) }

        // skip(1L) drops the first value emitted, so only later theme changes redraw the row at
        // adapter position 2.
        ThemeManager.themes.skip(1L).subscribe({

            getRecyclerView().adapter?.notifyItemChanged(2)
        }).apply { disposables.add(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {
    }

    override val isEnabled: Boolean
        get() = false
}
