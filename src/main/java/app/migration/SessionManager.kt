/*
 * Holds the signed-in user's state and three subscription groups (user, sync, timer) that scope
 * background work. setUserId drives a user change: it clears every group, reopens preferences and
 * the object store, and rebuilds the user from cache or saved fields. It then sets the user and
 * restarts the statistics listener. setCurrentUser loads the profile and status and requests a
 * sync. Syncs start either from triggerSync or from a periodic 10-second tick, and both paths hold
 * the object's lock.
 */
package app.migration

import android.os.Handler
import android.text.TextUtils
import com.milerix.app.ui.login.SyncActivity
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import app.account.StatusLoader
import app.account.UserProfile
import app.account.ProfileLoader
import app.event.TimerDisplaySettings
import app.event.Setting
import app.event.CachedUser
import app.event.OptionsApplier
import app.event.PlainEventD
import app.event.UnreadChanged
import app.event.StatisticsSolveAdded
import app.event.UpdateAllSimpleSolves
import app.storage.LoginChangedEvent
import app.storage.NoPenalty
import app.storage.PrefsStore
import app.flow.AppConfig
import app.flow.algorithm.SettingsHolder
import app.flow.toObservable
import app.flow.postEvent
import app.flow.withSchedulers
import app.model2.ItemDetails
import app.api.KeyedCache
import app.following.model.SimpleUserModel
import app.following.model.StatusModel
import app.box.meta.StoreManager
import app.algorithm.KeyLayout
import app.chart.bar.ActiveStatisticFilter
import app.chart.bar.CompletionMapper
import app.chart.bar.StatisticsRemovalConsumer
import app.chart.bar.StatisticsUpdateConsumer
import app.chart.bar.StatsCache
import app.chart.bar.UnitResultMapper
import app.sync.UserSyncService
import io.objectbox.BoxStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object SessionManager {

    /**
     * The object itself, as its callers reach it (SessionManager.instance, getInstance() from Java).
     */
    @JvmField
    val instance: SessionManager = this

    @JvmStatic
    fun getInstance(): SessionManager = this

    /**
     * Each group is created on first use by DisposablesFactory. clear() disposes the members but
     * leaves the group usable, so later adds still run.
     */
    val userDisposables by lazy(DisposablesFactory())
    private val syncDisposables by lazy(DisposablesFactory())
    private val timerDisposables by lazy(DisposablesFactory())

    /**
     * Assigned by applyPreferences, which init reaches on both of its branches.
     */
    lateinit var store: BoxStore
        private set
    lateinit var timerSetting: TimerDisplaySettings
        private set

    /** The timer settings, for callers that ask for them by the getter's name. */
    @JvmName("timerSettingNow")
    fun getTimerSetting(): TimerDisplaySettings = timerSetting
    /**
     * Changed only through setUserId, which reacts to a change by resetting all user state.
     */
    var userId: String? = null
        private set
    /**
     * Start time, in milliseconds, of the last periodic sync. startPeriodicSync refuses another
     * start within 600000 ms, which is 10 minutes.
     */
    private var lastSyncTime: Long = 0
    /** The running periodic-sync subscription, held in the sync group. */
    private var periodicSyncDisposable: Disposable? = null

    var preferences: PrefsStore? = null
        private set
    var currentUser: ItemDetails? = null
        private set
    var userStatus: StatusModel? = null
        private set

    /**
     * A null currentUser counts as not verified and not paid. Being logged in needs only a userId,
     * even while currentUser is null.
     */
    fun hasEmptyName() = TextUtils.isEmpty(currentUser?.description)
    fun hasUserId() = userId != null
    fun isFree() = !isPaid()
    fun isEmailVerified() = currentUser?.isVisible ?: false
    fun isPaid() = currentUser?.isLocked ?: false
    fun isLoggedIn() = hasUserId()
    fun isNotLoggedIn() = !isLoggedIn()

    /**
     * The same checks, read as properties by some callers.
     */
    @get:JvmName("isPaidValue")
    val isPaid: Boolean get() = isPaid()
    @get:JvmName("isFreeValue")
    val isFree: Boolean get() = isFree()
    @get:JvmName("isEmailVerifiedValue")
    val isEmailVerified: Boolean get() = isEmailVerified()

    /**
     * Whether the signed-in user's paid features (cloud sync of sessions and solves) are on:
     * only for a paid user.
     */
    fun checkPaidEnabled(): Boolean = isPaid()

    /**
     * setUserId(null) would do nothing while userId is already null, so the signed-out case starts
     * statistics and default preferences directly. If a Firebase user exists but no user can be
     * rebuilt for it, currentUser stays null and the session is signed out.
     */
    init {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        setUserId(firebaseUser?.uid)
        if (userId == null) {
            startStatisticsListener()
            applyPreferences(PrefsStore(userId))
        } else if (currentUser == null) signOut()
    }

    fun startStatisticsListener() {
        // Stale statistics are cleared before resubscribing. The subscription joins the sync
        // group, so the clear in setUserId disposes the previous listener.
        StatsCache.clear()
        val unaddMapper = CompletionMapper
        val addMapper = UnitResultMapper
        // Removal events pass ActiveStatisticFilter first, while additions are handled on the
        // computation scheduler. The work happens in doOnNext, and the mapped values are
        // discarded.
        val merged = Observable.merge(
            toObservable(UpdateAllSimpleSolves::class.java)
                .filter(ActiveStatisticFilter)
                .doOnNext(StatisticsRemovalConsumer)
                .map(unaddMapper),
            toObservable(StatisticsSolveAdded::class.java)
                .observeOn(Schedulers.computation())
                .doOnNext(StatisticsUpdateConsumer)
                .map(addMapper)
        )
        disposablesForSync().add(merged.subscribe())
    }

    /**
     * Does nothing without a current user or while SyncActivity is syncing. An immediate call
     * skips isSyncAllowed, waits 3 s and then requests a sync. A normal call requests at once, and
     * only when a sync is allowed. Clearing the timer group first makes a new call replace any
     * earlier pending one.
     */
    fun triggerSync(immediate: Boolean) {
        synchronized(this) {
            if (currentUser != null && !SyncActivity.isSyncing) {
                if (immediate || UserSyncService.instance.isSyncAllowed()) {
                    timerDisposables.clear()
                    if (immediate) {
                        val disposable = Observable.timer(3, TimeUnit.SECONDS)
                            .flatMap(SyncOnTimerFunction, false, Int.MAX_VALUE)
                            .subscribe()
                        timerDisposables.add(disposable)
                    } else {
                        val signal = UserSyncService.instance.request()
                        timerDisposables.add(signal.subscribe())
                    }
                }
            }
        }
    }

    fun signOut() {
        if (userId != null) {
            // A stored profile status with platform 2 also logs out through LoginManager.
            val status = ProfileLoader(userId!!, true).current()
            if (status?.platform == 2) LoginManager.getInstance().logOut()
        }
        // The per-user topic needs the Firebase uid, so it is unsubscribed before signOut clears
        // that uid.
        val token = FirebaseAuth.getInstance().uid
        if (!TextUtils.isEmpty(token)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("user_$token")
        }
        FirebaseAuth.getInstance().signOut()
        // Clears all groups, loads default preferences and posts a login change to a null user.
        setUserId(null)
    }

    /**
     * Starts at most once every 10 minutes, and only when a sync is allowed. Ticks run every 10 s
     * on the computation scheduler and are handled on the main thread. lastSyncTime moves only
     * when a run actually starts.
     */
    fun startPeriodicSync() {
        synchronized(this) {
            if (currentUser != null && !SyncActivity.isSyncing
                && System.currentTimeMillis() - lastSyncTime >= 600000
            ) {
                if (UserSyncService.instance.isSyncAllowed()) {
                    lastSyncTime = System.currentTimeMillis()
                    val observable = Observable.interval(10, 10, TimeUnit.SECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                    val disposable = observable.doOnNext(SyncTickConsumer).subscribe()
                    syncDisposables.add(disposable)
                    // Kept so SyncTickConsumer can remove this subscription later, and removing it
                    // from the group disposes it.
                    periodicSyncDisposable = disposable
                }
            }
        }
    }

    /**
     * Opens the store with the current userId, so setUserId assigns userId before calling here.
     * Handler() binds to the calling thread's looper, and DataMigration runs 500 ms later. A null
     * prefs falls back to NoPenalty. AppConfig is rebuilt only when the preferences object differs
     * from the one it already holds.
     */
    fun applyPreferences(prefs: PrefsStore?) {
        preferences = prefs
        timerSetting = TimerDisplaySettings()
        store = StoreManager.openStore(userId, true)
        Handler().postDelayed(DataMigration, 500)
        val safePreferences = preferences ?: NoPenalty
        SettingsHolder.settings = safePreferences
        val loadedPrefs = preferences ?: NoPenalty
        val importSessionSetting =
            Setting.AlgorithmFormatterSetting.pref.get() == 0
        if (AppConfig.prefs != loadedPrefs) {
            AppConfig.prefs = loadedPrefs
            AppConfig.defaultOptions = KeyLayout()
            AppConfig.enabled = importSessionSetting
        }
        OptionsApplier.run {
            applyPrimary(Setting.ShowRenderSetting.pref.get())
            applySecondary(Setting.ShowSoundSetting.pref.read())
        }
        postEvent(PlainEventD)
    }

    /**
     * Always stores the user and publishes it to AppConfig. Loading and events happen only when
     * the id changes, so saveUser with the same id updates fields without reloading. Any id
     * change, including to or from null, posts LoginChangedEvent.
     */
    fun setCurrentUser(user: ItemDetails?) {
        val oldUser = currentUser
        currentUser = user
        AppConfig.currentUser = currentUser
        if (oldUser?.id != user?.id) {
            user?.let {
                val userDisposable = withSchedulers(
                    UserProfile(it.id)
                        .request()
                        .doOnNext(SessionSyncConsumer),
                    false
                ).subscribe()
                disposablesForUser().add(userDisposable)
                val profileId = it.id
                if (profileId != null) {
                    val loader = StatusLoader(profileId)
                    // The cached status is shown at once, and the request replaces it when it
                    // arrives. For example, 2 likes, 1 comment and 0 mentions post
                    // UnreadChanged(3).
                    userStatus = loader.current() as StatusModel?
                    // The loaded status brings the unread likes, comments and mentions to the Me tab.
                    val statusDisposable = loader.request().subscribe {
                        userStatus = it
                        postEvent(UnreadChanged(it.like_unread + it.comment_unread + it.mention_unread))
                    }
                    disposablesForUser().add(statusDisposable)
                    val token = FirebaseAuth.getInstance().uid
                    if (!TextUtils.isEmpty(token)) {
                        FirebaseMessaging.getInstance().subscribeToTopic("user_$token")
                    }
                } else userStatus = null
                // Requests a normal, non-immediate sync, which runs only if the sync service
                // allows it.
                triggerSync(false)
            }
            postEvent(LoginChangedEvent(user != null))
        }
    }

    /**
     * Does nothing when the id is unchanged. Clearing all three groups first stops the previous
     * user's profile, sync and timer work before the new user loads.
     */
    fun setUserId(id: String?) {
        if (userId != id) {
            userId = id
            userDisposables.clear()
            syncDisposables.clear()
            timerDisposables.clear()
            if (id != null) {
                applyPreferences(PrefsStore(id))
                var user: SimpleUserModel? =
                    KeyedCache("users", id, SimpleUserModel::class.java).read()
                if (user == null) {
                    // No cached document: rebuild the user from the locally saved fields, if any
                    val name = CachedUser.Description.pref.get() as String
                    user = if (name.isNotEmpty()) SimpleUserModel(
                        id,
                        name,
                        CachedUser.Detail.pref.get() as String,
                        emptyList(),
                        1,
                        CachedUser.Enabled.pref.get() as Boolean,
                        (CachedUser.Timestamp.pref.get() as Number).toLong(),
                        "",
                        ""
                    ) else null
                }
                setCurrentUser(user)
            } else {
                applyPreferences(null)
                setCurrentUser(null)
            }
            // Runs on both branches because the sync-group clear above disposed the earlier
            // listener.
            startStatisticsListener()
        }
    }

    /**
     * Saves the fields setUserId reads to rebuild the user when no cached document exists. Any
     * ItemDetails other than SimpleUserModel throws ClassCastException.
     */
    fun saveUser(user: ItemDetails) {
        (user as SimpleUserModel).run {
            CachedUser.Enabled.pref.set(isEnabled)
            CachedUser.Timestamp.pref.set(vip_expire_time)
            CachedUser.Description.pref.set(description)
            CachedUser.Detail.pref.set(avatar)
        }
        setCurrentUser(user)
    }

    /**
     * Used as the lazy initializer, so each group gets its own CompositeDisposable.
     */
    class DisposablesFactory : () -> CompositeDisposable {
        override fun invoke() = CompositeDisposable()
    }

    object SyncOnTimerFunction : Function<Long, Observable<*>> {
        override fun apply(it: Long): Observable<*> = UserSyncService.instance.request()
    }

    object SyncTickConsumer : Consumer<Long> {
        /**
         * Each tick requests a normal sync if allowed. interval counts from 0, so value 3 is the
         * fourth tick, about 40 s after the start.
         */
        override fun accept(it: Long) {
            if (UserSyncService.instance.isSyncAllowed()) triggerSync(false)
            // Stop the periodic checks after the third tick or once syncing reports status 2
            if (it == 3L || UserSyncService.syncStatus == 2) periodicSyncDisposable?.let { d -> disposablesForSync().remove(d) }
        }
    }

    /**
     * Background work started on the user's behalf; cleared with the user's other subscriptions.
     */
    val disposables: CompositeDisposable
        get() = userDisposables

    /**
     * The disposables property, disposables() and disposablesForUser() all return the same user
     * group.
     */
    fun disposables(): CompositeDisposable = userDisposables

    fun disposablesForUser(): CompositeDisposable {
        return userDisposables
    }

    fun disposablesForSync(): CompositeDisposable {
        return syncDisposables
    }

    fun disposablesForTimer(): CompositeDisposable {
        return timerDisposables
    }
}
