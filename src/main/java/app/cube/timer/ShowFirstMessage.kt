package app.cube.timer

import app.event.BackgroundManager

object ShowFirstMessage : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        // Nothing is committed when the lookup on the list returns null.
        o4.i.e.i(it)?.let { message ->
            BackgroundManager.instance.compressBackground(message, null).commit()
        }
    }
}
