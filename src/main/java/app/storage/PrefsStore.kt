/*
 * Lazily opens one SharedPreferences per instance and wraps its int and string reads, with a
 * chaining editor that never saves changes itself.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.milerix.base.base.BaseApplication

open class PrefsStore(private val name: String?) {

    private var prefs: SharedPreferences? = null

    fun getPrefs(): SharedPreferences {
        if(prefs == null) {
            // A null name picks the default preferences; name "user" picks the file
            // "<packageName>_user_preferences" in private mode.
            prefs = if(name == null) {
                PreferenceManager.getDefaultSharedPreferences(BaseApplication.context)
            } else BaseApplication.context.getSharedPreferences(BaseApplication.context.packageName + "_" + name + "_preferences", Context.MODE_PRIVATE)
        }
        return prefs!!
    }

    /**
     * The underlying SharedPreferences, as Prefs reads it.
     */
    val preferences: SharedPreferences
        get() = getPrefs()

    fun getInt(prefKeyResID: String, defaultValue: Int): Int {
        return getPrefs().getInt(prefKeyResID, defaultValue)
    }

    fun getString(prefKeyResID: String, defaultValue: String): String {
        // Falls back to defaultValue when the stored string comes back null.
        return getPrefs().getString(prefKeyResID, defaultValue) ?: defaultValue
    }

    fun edit(): PrefsEditor {
        return PrefsEditor(getPrefs().edit())
    }

    /**
     * The put methods only stage changes; the caller must call apply or commit on editor to save
     * them.
     */
    class PrefsEditor(val editor: SharedPreferences.Editor) {

        fun putInt(prefKeyResID: String, value: Int): PrefsEditor {
            editor.putInt(prefKeyResID, value);
            return this
        }

        fun putString(prefKeyResID: String, value: String): PrefsEditor {
            editor.putString(prefKeyResID, value);
            return this
        }
    }
}
