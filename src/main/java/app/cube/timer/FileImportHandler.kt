/*
 * Turns a picked file into import sessions. The owner activity's import type chooses an importer,
 * and the importer's cached result is loaded with the activity as context and then handed to
 * SolvesLoadedConsumer. The subscription is added to the activity's disposables.
 */
package app.cube.timer

import app.glide.composeLoadingWithContext
import app.importer.CsvSessionImporter
import app.importer.SqliteImporter
import app.request.BaseRequest
import java.io.File

class FileImportHandler(val owner: ImportDialogConsumer<*>) : (File) -> Unit {
    override fun invoke(file: File) {
        // The activity's import type selects the importer; other types import nothing
        val importer: BaseRequest<app.model.ImportSession>? = when (owner.activity.importType) {
            102 -> CsvSessionImporter(file)
            100 -> SqliteImporter(file)
            else -> null
        }

        // When no importer matches the import type, nothing is subscribed and the session list
        // stays as it was.
        importer?.let {
            // Each emitted list replaces the activity's sessions through SolvesLoadedConsumer,
            // which reaches the activity back through this handler's owner.
            it.observeCache().composeLoadingWithContext(owner.activity)
                .doOnNext(SolvesLoadedConsumer<Any>(this))
                .subscribe()
                .also { obs -> owner.activity.disposables().add(obs) }
        }
    }
}
