/*
 * Closes the import activity each time the stream it subscribes to emits, and ignores the emitted
 * value.
 */
package app.cube.timer

import com.milerix.app.ui.person.setting.timer.ImportSolvesActivity

class ActivityFinishConsumer<T>(val activity: ImportSolvesActivity) : io.reactivex.functions.Consumer<Any> {
    override fun accept(obj: Any) {
        activity.finish()
    }
}
