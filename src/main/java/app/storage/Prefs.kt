/*
 * Wraps one key in a PrefsStore that each subclass supplies. read, save and write dispatch on the
 * runtime type of the value (Int, Boolean, Long, String or Float) to the matching getter or editor
 * putter. get, getValue, set, update and setValue are aliases over read and write. The companion
 * adds static reads and a ready-made Long setting.
 */
package app.storage

abstract class Prefs<T>(val key: String, val defaultValue: T?) {
    abstract val preferences: PrefsStore

    fun read(def: T? = null): T? {
        // The type comes from the default, not from what is stored, so a null def together with a
        // null defaultValue throws.
        return when (val default = def ?: defaultValue) {
            is Int -> preferences.getInt(key, default) as T?
            is Boolean -> preferences.preferences.getBoolean(key, default) as T?
            is Long -> preferences.preferences.getLong(key, default) as T?
            is String -> preferences.getString(key, default) as T?
            is Float -> preferences.preferences.getFloat(key, default) as T?
            else -> throw Throwable("Class not found")
        }
    }

    /**
     * Returns null instead of 0 when the key was never written, so callers can tell an absent
     * value from zero.
     */
    fun readInt(): Int? {
        return if (preferences.preferences.contains(key)) preferences.getInt(key, 0)
        else null
    }

    fun save(value: T?) {
        when (value) {
            // A null value removes the key, so a later read returns the default again.
            null -> clear()
            is Int -> with(preferences.edit()) {
                putInt(key, value)
                editor.apply()
            }
            is Boolean -> with(preferences.edit()) {
                editor.putBoolean(key, value)
                editor.apply()
            }
            is Long -> with(preferences.edit()) {
                editor.putLong(key, value)
                editor.apply()
            }
            is String -> with(preferences.edit()) {
                putString(key, value)
                editor.apply()
            }
            is Float -> with(preferences.edit()) {
                editor.putFloat(key, value)
                editor.apply()
            }
        }
    }

    /**
     * Unlike save, null is not handled: a null or unsupported value matches no branch and writes
     * nothing.
     */
    open fun write(value: T) {
        when (value) {
            is Int -> with(preferences.edit()) {
                putInt(key, value)
                editor.apply()
            }
            is Boolean -> with(preferences.edit()) {
                editor.putBoolean(key, value)
                editor.apply()
            }
            is Long -> with(preferences.edit()) {
                editor.putLong(key, value)
                editor.apply()
            }
            is String -> with(preferences.edit()) {
                putString(key, value)
                editor.apply()
            }
            is Float -> with(preferences.edit()) {
                editor.putFloat(key, value)
                editor.apply()
            }
        }
    }

    /**
     * The same reads and writes under the names the settings' callers use: get/getValue read
     * (def, else defaultValue), set/setValue write; pref is the setting itself (X.pref.read()).
     */
    val pref: Prefs<T>
        get() = this

    /**
     * Returns the stored value, else def, else defaultValue; for example, lastReviewTime.get()
     * gives 0L before anything is saved.
     */
    operator fun get(def: T? = null): T = read(def) as T

    fun getValue(def: T? = null): T = get(def)

    fun set(value: T) = setValue(value)

    fun update(value: T) = set(value)

    open fun setValue(value: T) = write(value)

    fun defaultValue(): T = defaultValue as T

    /**
     * Removes only this key and leaves other settings in the same store untouched.
     */
    fun clear() {
        with(preferences.edit()) {
            editor.remove(key)
            editor.apply()
        }
    }

    companion object {
        /**
         * Prefs.get(setting): the setting's stored value, else its default.
         */
        fun <T> get(setting: Prefs<T>): T = setting.get()

        /**
         * Prefs.read(setting): the same read as get, under the name some screens use.
         */
        fun <T> read(setting: Prefs<T>): T = setting.get()

        /**
         * When the in-app review flow last completed, in millis; 0 until then. Kept in the shared
         * store.
         */
        val lastReviewTime: Prefs<Long> = object : Prefs<Long>("LastReviewTime", 0L) {
            // The store is fetched on every access rather than captured when the setting is built.
            override val preferences: PrefsStore get() = NoPenalty.instance
        }
    }
}
