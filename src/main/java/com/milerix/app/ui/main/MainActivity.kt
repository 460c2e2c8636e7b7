package com.milerix.app.ui.main

import app.ui.main.MainModel
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.ads.AdManager
import app.event.BackgroundManager
import app.event.GoToSyncSolves
import app.event.IdleState
import app.event.NetworkStateCallback
import app.event.TimerAnimStatusChanged
import app.event.UnreadChanged
import app.flow.dpToPx
import app.flow.postEvent
import app.flow.subscribeTheme
import app.flow.toObservable
import app.post.images.application
import app.store.ReconstructionFragment
import app.store2.BoundModelViewModel
import app.theme.Theme
import app.theme.ThemeManager
import app.ui.main.BottomNavConfigAction
import app.ui.main.FilterTrueFunction
import app.ui.main.MainReducer
import app.ui.main.MainTabSwitchHandler
import app.ui.main.ModelItemIdGetter
import app.ui.main.SkipFirstOperator
import app.work.rx.initAndDispose
import app.work.rx.bindData
import app.work.rx.initAndCollectList
import app.work.rx.disposeAll
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import com.milerix.app.ui.login.SyncActivity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_main.container
import org.jetbrains.anko.startActivity
import unnamed.MainNavigationHandler
import unnamed.ModelFieldSelector

class MainActivity : BaseActivity<MainReducer, MainModel>() {

    private val layoutRes = R.layout.activity_main
    private val eventSource: MainReducer = MainReducer()
    private val hasBottomNavigation = true
    private val hasActionBar = true
    private var currentFragment: Fragment? = null

    val router by lazy(CoordinatorFactory)
    val coordinator = lazy(RouterFactory)
    val pageLoader = lazy(ViewModelFactory)
    val analytics = lazy(AnalyticsFactory)
    val defaultFragment = lazy(TimerFragmentFactory)

    companion object {
        const val DEFAULT_TAB = 0
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // State is intentionally not saved
    }
    fun showFragment(fragment: Fragment) {
        val prevFragment: Fragment? = currentFragment
        if (!fragment.isAdded) {
            if (prevFragment != null) {
                try {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(prevFragment)
                    transaction.add(container.id, fragment)
                    transaction.commit()
                } catch (e: Exception) {
                    // Retry allowing state loss if the regular commit failed
                    e.printStackTrace()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.hide(prevFragment)
                    transaction.add(container.id, fragment)
                    transaction.commitAllowingStateLoss()
                }
            } else {
                try {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(container.id, fragment)
                    transaction.commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(container.id, fragment)
                    transaction.commitAllowingStateLoss()
                }
            }
        } else {
            if (prevFragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.hide(prevFragment)
                transaction.show(fragment)
                transaction.commit()
            } else {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.show(fragment)
                transaction.commit()
            }
        }
        currentFragment = fragment
        AdManager.showInterstitialIfReady(0)
    }

    override fun onBackPressed() {
        // Handle main fragment's special onBackPressed logic
        val mainFragment = router
        val timerFrag = mainFragment.helper
        val isConsumed = if (timerFrag != null && timerFrag.isVisible() && mainFragment.isVisible) {
            postEvent(IdleState)
            true
        } else {
            // Check if current active fragment in timer is ReconstructionFragment
            val activeFragment = mainFragment.fragments.lastOrNull()
            if (activeFragment is ReconstructionFragment) {
                val viewModel = activeFragment.viewModel
                if (viewModel != null) {
                    viewModel.tryEnterWatch()
                } else false
            } else {
                false
            }
        }
        if (!isConsumed) {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        SyncActivity.isSyncing = false
    }

    override fun isThemeEnabled(): Boolean {
        return hasActionBar
    }

    override val layoutId: Int get() {
        return layoutRes
    }

    override fun isThemeObservable(): Boolean {
        return hasBottomNavigation
    }

    override val viewModel: MainReducer get() {
        return eventSource
    }

    override fun bindViewModel() {

        showFragment(router)

        eventSource.initAndDispose(disposables) {
            bindData(ModelFieldSelector.zeroInstance, MainNavigationHandler(0, this@MainActivity))
            bindData(ModelFieldSelector.oneInstance, MainNavigationHandler(1, this@MainActivity), FilterTrueFunction)
            bindData(ModelItemIdGetter, MainTabSwitchHandler(this@MainActivity), SkipFirstOperator)
        }

        eventSource.initAndCollectList {
            addBinding(BottomNavConfigAction(this@MainActivity))
        }.disposeAll(disposables)


        val goToSyncObserver = toObservable(GoToSyncSolves::class.java).subscribe({
            startActivity<SyncActivity>()
        })
        disposables.add(goToSyncObserver)

        // Slide the bottom navigation in or out when the timer animation status changes
        val zeitgeistAnimObserver =
                toObservable(TimerAnimStatusChanged::class.java)
                .filter { resumed }
                .map(StatusFilter)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ visible ->
                    val navigation = findViewById<BottomNavigationView>(R.id.navigation)

                    val set = TransitionSet()
                    val transition = Slide()
                    transition.setSlideEdge(Gravity.BOTTOM)
                    transition.addTarget(findViewById<BottomNavigationView>(R.id.navigation))
                    set.addTransition(transition)
                    set.setDuration(findViewById<BottomNavigationView>(R.id.navigation).height.toLong())
                    TransitionManager.beginDelayedTransition(navigation, set)
                    navigation.visibility = if (visible) View.VISIBLE else View.GONE
                })
        disposables.add(zeitgeistAnimObserver)

        val unreadCountObserver = toObservable(UnreadChanged::class.java)
                .map(UnreadCountMapper)
                .distinctUntilChanged()
                .subscribe({ unreadCount ->
                    val bnv = findViewById<BottomNavigationView>(R.id.navigation)
                    // Material's public call for the badge of a menu item: finds or creates it and
                    // attaches it to the item's view.
                    val badge: BadgeDrawable = bnv.getOrCreateBadge(R.id.me)
                    badge.isVisible = unreadCount > 0
                    badge.backgroundColor = ThemeManager.instance.getTheme().unreadColor
                    badge.number = unreadCount
                })
        disposables.add(unreadCountObserver)

        val networkObserver = NetworkRefreshAction::refreshNetwork.run { NetworkStateCallback(this) }
        val manager = application.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.registerDefaultNetworkCallback(networkObserver)
        } else {
            val builtRequest =  NetworkRequest.Builder().apply {
                addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            }.run { build() }
            manager.registerNetworkCallback(builtRequest, networkObserver)
        }

        BackgroundManager.observeScreenChanges(null, disposables) {


            val lp: ViewGroup.LayoutParams = findViewById<BottomNavigationView>(R.id.navigation).layoutParams
            lp.height = dpToPx(if (it) 56 else 48)
            findViewById<BottomNavigationView>(R.id.navigation).layoutParams = lp

        }


    }

    override fun applyTheme(theme: Theme) {
        BackgroundManager.applyImmersive(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        subscribeTheme(disposables) { val theme = this;
            val colorStates = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-(android.R.attr.state_checked))
            )
            val colors: IntArray = intArrayOf(
                    theme.primaryTextColor,
                    theme.secondaryTextColor
            )
            val colorStateList = ColorStateList(colorStates, colors)
            findViewById<BottomNavigationView>(R.id.navigation).itemIconTintList = colorStateList
            findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(theme.backgroundColor)
        }
    }
}
