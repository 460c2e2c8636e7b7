package cube.timer.core.common

import app.storage.ActionDispatcher
import app.storage.Prefs

/** A setting's stored value, as the timer screen reads it. */
fun getSetting(setting: Prefs<*>): Any? = setting.get()

/** Runs an action once after an upgrade, through the app's dispatcher. */
object ActionRunner {
    fun execute(action: () -> Unit) = ActionDispatcher.runOnUpgrade(action)
}
