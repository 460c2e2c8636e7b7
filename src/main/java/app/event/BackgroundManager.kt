/*
 * Keeps the chosen background, a stored path plus an integer, and mirrors both into settings. It
 * also keeps views padded below the status bar as orientation changes. applyImmersive installs
 * CutoutListener, whose ScreenChanged events pass through PortraitChangeFilter, a 300 ms
 * main-thread delay and PaddingUpdater. compressBackground hands results to BackgroundCopier and
 * then BackgroundNameSaver.
 */
package app.event

import android.app.Activity
import android.view.View
import com.milerix.base.base.BaseApplication
import app.feed.rx.ScreenUtils
import app.flow.compressImage
import app.flow.postEvent
import app.flow.toObservable
import app.migration.SessionManager
import app.settings.BackgroundIntegerSetting
import app.settings.BackgroundNameSetting
import app.storage.ScreenChanged
import app.theme.ThemeManager
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.util.concurrent.TimeUnit

object BackgroundManager {

	@JvmField
	val backgroundDir : File
	@JvmField
	var backgroundName : String
	@JvmField
	var cachedInteger : Int?
	@JvmField
	var portrait = true

	@JvmStatic
	val instance: BackgroundManager
		get() = this

	/**
	 * Runs on first access: creates the background directory if absent and loads the saved name
	 * and integer.
	 */
	init {
		val directory = BaseApplication.getInstance().filesDir
		val baseDirectory = directory.absoluteFile
		backgroundDir = File(baseDirectory, "background")
		if (!backgroundDir.exists() || !backgroundDir.isDirectory) {
			backgroundDir.mkdir()
		}
		backgroundName = BackgroundNameSetting.instance.get("")
		cachedInteger = BackgroundIntegerSetting.instance.get()
	}

	fun observeScreenChanges(view: View?, disposable : io.reactivex.disposables.CompositeDisposable, listener : ((Boolean) -> Unit)?) {
		// The view's own top padding is kept so later updates add the status bar height to it
		// without stacking. For example, 16 + 24 gives 40. Left, right and bottom padding become
		// 0.
		val paddingTop = view?.paddingTop ?: 0
		view?.setPadding(0, ScreenUtils.statusBarHeight + paddingTop, 0, 0)
		// The stream reports only orientation flips, so a caller starting in landscape is told at
		// once.
		if (!portrait && listener != null) {
			listener.invoke(false)
		}
		val subscription = toObservable(ScreenChanged::class.java)
			.filter(PortraitChangeFilter)
			.delay(300, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), false)
			.subscribe(PaddingUpdater(view, paddingTop, listener))
		// Disposing the caller's CompositeDisposable stops further padding updates.
		disposable.add(subscription)
	}

	fun applyImmersive(activity: Activity) {
		val immersionBar = ImmersionBar.with(activity)
		immersionBar.transparentStatusBar()
		immersionBar.transparentNavigationBar()
		immersionBar.barParams.navigationBarColor = ThemeManager.instance.theme.backgroundColor
		immersionBar.navigationBarEnable(true)
		immersionBar.statusBarDarkFont(!ThemeManager.isDark, 0.2f)
		immersionBar.navigationBarDarkIcon(!ThemeManager.isDark, 0.2f)
		immersionBar.keyboardEnable(true)
		immersionBar.setOnBarListener(CutoutListener(activity))
		// ImmersionBar applies the settings above on init(), so it stays last.
		immersionBar.init()
	}

	fun compressBackground(uri: String, integer: Int?): io.reactivex.Observable<String> {
		// An empty uri skips compression: it saves the integer and an empty name, posts
		// BackgroundChanged and emits "".
		return if (uri.isNotEmpty()) {
			val file = File(uri)
			file.compressImage(Int.MAX_VALUE, 5096000)
				.map(BackgroundCopier(file))
				.doOnNext(BackgroundNameSaver(integer))
		} else {
			setCachedInteger(integer)
			setBackgroundName("")
			postEvent(BackgroundChanged)
			io.reactivex.Observable.just("")
		}
	}

	fun setCachedInteger(value: Int?) {
		if (cachedInteger != value) {
			cachedInteger = value
			BackgroundIntegerSetting.instance.set(value)
		}
	}

	fun setBackgroundName(value: String) {
		// An unchanged name does nothing, so re-selecting the current path never deletes the file
		// in use.
		if (this.backgroundName != value) {
			val name = this.backgroundName
			if (name != null && name.isNotEmpty()) {
				// Only remove the previous file when it belongs to the current user
				if (name.contains(SessionManager.instance.userId ?: "default")) {
					File(name).delete()
				}
			}
			this.backgroundName = value
			BackgroundNameSetting.instance.set(value)
		}
	}
}
