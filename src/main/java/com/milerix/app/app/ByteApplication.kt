/*
 * Configures app-wide services once at process start. onCreate sets up logging, Firebase
 * Firestore, Storage and Remote Config, and the ad SDK, then assigns static hooks on BaseView,
 * NetworkConfig, AppConfig and ScrambleValidators so later code finds them filled in. Its last
 * step subscribes to network success events to start periodic session sync, and keeps that
 * subscription in a lazily built CompositeDisposable.
 */
package com.milerix.app.app

import com.milerix.app.R
import com.milerix.app.util.ad.AppOpenManager
import com.milerix.base.base.BaseApplication
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.storage.FirebaseStorage

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import app.migration.SessionManager
import app.flow.AppConfig
import app.glide.ImageBytesLoader
import app.glide.NoteLookup
import app.glide.SolutionLookup
import app.glide.TagLookup
import app.ads.AdConfig
import app.delay.DelayConfig
import lib.cube.app.common.ads.ExitAppResumeWatchDog
import app.post.images.VipGuard
import lib.cube.app.config.GlobalHttpService
import lib.cube.app.config.HttpErrorHandler
import lib.cube.app.config.HttpHeaderProvider
import lib.cube.app.config.HttpLogger
import lib.cube.app.config.IceUIConfig
import lib.cube.json.GsonProvider
import lib.cube.network.NetworkConfig
import lib.cube.network.rx.NetworkRxBus
import app.scramble.ScrambleValidators
import lib.cube.view.BaseView

import timber.log.Timber

import unnamed.ScrambleValidator

class ByteApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        // init timber
        Timber.plant(Timber.DebugTree())

        // init firebase
        FirebaseApp.initializeApp(this)

        // Persistence keeps a local cache of Firestore data; the settings are applied here, early,
        // because Firestore rejects settings changes once the instance has been used.
        val firestoreSettings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .build()
        // Upload retries give up after 5000 ms, that is 5 seconds.
        FirebaseStorage.getInstance().maxUploadRetryTimeMillis = 5000L
        FirebaseFirestore.getInstance().firestoreSettings = firestoreSettings

        // With a 60 second minimum interval, a fetch made within a minute of the last successful
        // one is served from the cache instead of the network.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings
            .Builder()
            .setMinimumFetchIntervalInSeconds(60)
            .build()
        Firebase.remoteConfig
            .apply {
                setConfigSettingsAsync(configSettings)
                // Values from this XML resource apply until fetched values are activated.
                setDefaultsAsync(R.xml.config_default)
                // Runs asynchronously and onCreate does not wait for it, so early reads may still
                // see the defaults.
                fetchAndActivate()
                    .addOnSuccessListener {
                    }
                    .addOnFailureListener {
                    }
            }

        // init ad sdk
        MobileAds.initialize(this)
        AppOpenManager(this, AdConfig(DelayConfig.DEFAULT))
        ExitAppResumeWatchDog.unlock()

        // init baseview
        BaseView.vipGuard = VipGuard
        BaseView.uiConfig = IceUIConfig

        // init network
        NetworkConfig.gson = GsonProvider.create()
        // These are assigned in Application.onCreate, which runs before any activity starts, so
        // code in activities finds the hooks already set.
        NetworkConfig.globalService = GlobalHttpService
        NetworkConfig.headerProvider = HttpHeaderProvider
        NetworkConfig.errorHandler = HttpErrorHandler
        NetworkConfig.logger = HttpLogger
        // AppConfig gets its own Gson from a second create() call instead of sharing the
        // NetworkConfig one.
        AppConfig.gson = GsonProvider.create()
        AppConfig.noteProvider = NoteLookup
        AppConfig.rulesProvider = TagLookup
        AppConfig.extraProvider = SolutionLookup
        AppConfig.byteLoader = ImageBytesLoader

        // init scramble
        ScrambleValidators.prefixCheck = ScrambleValidator.PRIMARY
        ScrambleValidators.suffixCheck = ScrambleValidator.TERTIARY

        // Re-listen for sync at most every 10 minutes once the network is back
        disposables.add(
            NetworkRxBus.toObservable(NetworkRxBus.NetworkSuccessEvent::class.java)
                .throttleFirst(10, TimeUnit.MINUTES)
                .subscribe { SessionManager.startPeriodicSync() }
        )
    }

    /**
     * Built on first access, which is the add at the end of onCreate. throttleFirst forwards the
     * first NetworkSuccessEvent and then drops others for 10 minutes, so events at 0, 3 and 12
     * minutes start sync at 0 and 12.
     */
    val disposables: CompositeDisposable by lazy(DisposablesFactory)
}

/**
 * Implements the function type () -> CompositeDisposable so it can serve as the lazy initializer;
 * lazy runs it at most once in its default synchronized mode, so the field holds one instance.
 */
private object DisposablesFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
