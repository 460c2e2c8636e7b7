package app.event

import app.flow.AppConfig

/**
 * Sets the AppConfig flags that ShowRenderSetting and ShowSoundSetting set on write, from the values
 * stored for the current preferences.
 */
object OptionsApplier {
    fun applyPrimary(value: Int) {
        AppConfig.initialized = value == Setting.ShowRenderSetting.ENABLED_VALUE
    }

    fun applySecondary(value: Int?) {
        AppConfig.debugMode = value == Setting.ShowSoundSetting.ENABLED_VALUE
    }
}
