/*
 * Commits a background from the list's first string; an empty list does nothing.
 */
package app.cube.timer

import app.event.BackgroundManager

object ShowFirstMessage : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        it.firstOrNull()?.let { message ->
            BackgroundManager.instance.compressBackground(message, null).commit()
        }
    }
}
