/*
 * Commits compressBackground with an empty string and the given result.
 */
package app.cube.timer

import app.event.BackgroundManager

object ShowCodeToast : (Int) -> Unit {
    override fun invoke(result: Int) {
        BackgroundManager.instance.compressBackground("", result).commit()
    }
}
