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
import l4.d.y.b.a

object BackgroundManager {

	@JvmField
	val backgroundDir : File
	@JvmField
	var backgroundName : String?
	@JvmField
	var cachedInteger : Int?
	@JvmField
	var portrait = true

	/**
	 * Runs on first access: makes sure the background folder exists, then loads both saved
	 * settings.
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

	/**
	 * Pads the view by the status-bar height on top of its own top padding.
	 */
	fun observeScreenChanges(view: View?, disposable : l4.d.w.a, listener : ((Boolean) -> Unit)?) {
		val paddingTop = view?.paddingTop ?: 0
		view?.setPadding(0, ScreenUtils.statusBarHeight + paddingTop, 0, 0)
		// Tells a new listener at once when the screen is already not portrait.
		if (!portrait && listener != null) {
			listener.invoke(false)
		}
		val subscription = toObservable<ScreenChanged>()
			.u(PortraitChangeFilter)
			.o(300, TimeUnit.MILLISECONDS, l4.d.v.c.a.a(), false)
			.R(PaddingUpdater(view, paddingTop, listener), a.e, a.c, a.d)
		// The caller owns this container; disposing it stops the padding updates.
		disposable.b(subscription)
	}

	fun applyImmersive(activity: Activity) {
		val immersionBar = ImmersionBar.with(activity)
		immersionBar.transparentStatusBar()
		immersionBar.transparentNavigationBar()
		immersionBar.barParams.navigationBarColor = ThemeManager.instance.theme.barColor
		immersionBar.navigationBarEnable(true)
		immersionBar.statusBarDarkFont(!ThemeManager.isDark, 0.2f)
		immersionBar.navigationBarDarkIcon(!ThemeManager.isDark, 0.2f)
		immersionBar.keyboardEnable(true)
		immersionBar.setOnBarListener(CutoutListener(activity))
		immersionBar.init()
	}

	/**
	 * An empty uri clears the custom image and emits an empty name; otherwise the file is
	 * compressed, copied and saved.
	 */
	fun compressBackground(uri: String, integer: Int?): l4.d.k<String> {
		return if (uri.isNotEmpty()) {
			val file = File(uri)
			compressImage(file, Int.MAX_VALUE, 5096000)
				.B(BackgroundCopier(file))
				.r(BackgroundNameSaver(integer), a.d, a.c, a.c)
		} else {
			setCachedInteger(integer)
			setBackgroundName("")
			postEvent(BackgroundChanged)
			l4.d.y.e.d.u("")
		}
	}

	/**
	 * The setting is written only when the value actually changes.
	 */
	fun setCachedInteger(value: Int?) {
		if (cachedInteger != value) {
			cachedInteger = value
			BackgroundIntegerSetting.instance.set(value)
		}
	}

	fun setBackgroundName(value: String) {
		if (this.backgroundName != value) {
			val name = this.backgroundName
			// The old file is removed only on a real name change, so picking the same image again
			// keeps it.
			if (name != null && name.isNotEmpty()) {
				// Only remove the previous file when it belongs to the current user
				if (name.contains(SessionManager.instance.getUserId() ?: "default")) {
					File(name).delete()
				}
			}
			this.backgroundName = value
			BackgroundNameSetting.instance.set(value)
		}
	}
}
