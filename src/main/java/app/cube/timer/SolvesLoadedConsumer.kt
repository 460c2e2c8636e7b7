/*
 * Takes the importer's result, marks the activity as loaded and shows the imported sessions.
 */
package app.cube.timer

import app.model.ImportSession
import com.milerix.app.ui.person.setting.timer.ImportSolvesActivity

class SolvesLoadedConsumer<T>(private val handler: FileImportHandler) : io.reactivex.functions.Consumer<Any> {
    override fun accept(obj: Any) {
        @Suppress("UNCHECKED_CAST")
        val solves = obj as List<ImportSession>
        handler.owner.activity.loaded = true
        ImportSolvesActivity.updateSessions(handler.owner.activity, solves)
    }
}
