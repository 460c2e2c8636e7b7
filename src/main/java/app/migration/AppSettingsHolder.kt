package app.migration

/**
 * The timer setting and the signed-in user, under the names the settings screens read them by.
 */
object AppSettingsHolder {
    fun getTimerSetting() = SessionManager.timerSetting

    val user get() = SessionManager.currentUser
}
