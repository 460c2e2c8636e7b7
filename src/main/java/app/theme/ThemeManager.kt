/*
 * Keeps the app's current Theme and publishes it through a serialized BehaviorSubject, so a new
 * subscriber to themes gets the latest theme at once. Init reads the stored ThemeModel value: 1
 * forces light, 2 forces dark, and any other value follows isDarkMode, but only 0 sets
 * followSystem. setThemeMode saves a new mode, rebuilds the theme only when dark or light changes,
 * and then posts a ThemeChangedEvent.
 */
package app.theme

import app.flow.isDarkMode
import app.flow.postEvent
import app.storage.NoPenalty
import app.storage.ThemeChangedEvent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable

object ThemeManager {
    /**
     * The object itself, as its callers reach it (ThemeManager.instance).
     */
    @JvmField
    val instance: ThemeManager = this

    /**
     * The subject is created here because init runs before later property initializers; manager
     * has no backing field and only reads this lazy, which already exists when init calls onNext.
     */
    val managerLazy = lazy {
        BehaviorSubject.create<Theme>().toSerialized()
    }
    @get:JvmName("theme")
    lateinit var theme: Theme

    fun current() = theme

    var isDark: Boolean
    var followSystem : Boolean
        private set
    val themes : Observable<Theme>

    init {
        val themeModel = NoPenalty.instance.getInt("ThemeModel", 0)
        isDark =  when (themeModel) {
            1 -> false
            2 -> true
            else -> isDarkMode()
        }
        followSystem = (themeModel == 0)

        if (isDark) {
            theme = ThemePresets.darkTheme()
            manager.onNext(theme)
        } else {
            theme = ThemePresets.lightTheme()
            manager.onNext(theme)
        }
        themes = manager.ofType(Theme::class.java)
    }

    fun setThemeMode(mode: Int): Boolean {
        val isDarkRequired = when (mode) {
            1 -> false
            2 -> true
            else -> isDarkMode()
        }
        val isSystemRequired = (mode == 0)
        // Returns false without saving or posting anything when both flags already match the
        // request.
        if (isDark == isDarkRequired && followSystem == isSystemRequired) {
            return false
        }
        followSystem = isSystemRequired
        val prefs = NoPenalty.instance.edit()
        prefs.putInt("ThemeModel", mode)
        prefs.editor.apply()
        if (isDark != isDarkRequired) {
            isDark = isDarkRequired
            theme = if (isDark) ThemePresets.darkTheme() else ThemePresets.lightTheme()
            manager.onNext(theme)
        }
        postEvent(ThemeChangedEvent(mode))
        return true
    }

    val manager: Subject<Theme>
        get() = managerLazy.value

    fun getTheme(): Theme = theme
}
