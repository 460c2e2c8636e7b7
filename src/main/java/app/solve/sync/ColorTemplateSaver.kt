/*
 * Pushes one color template to the server. It sets status to 0 and saves it locally, then writes a
 * ColorTemplateModel to color_template/{sid}. The owning user's id goes inside the document, not
 * into the path, and "created" is sent as a java.util.Date. It emits SyncDataModel(color = 1)
 * without waiting for the write.
 */
package app.solve.sync

import com.milerix.app.box.ColorTemplate
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.flow.AppConfig
import app.flow.documentRef
import app.flow.reflectFields
import app.puzzle.model.ColorTemplateModel
import java.util.Date

class ColorTemplateSaver(private val box: Box<ColorTemplate>) : Function<ColorTemplate, Observable<SyncDataModel>> {
    override fun apply(template: ColorTemplate): Observable<SyncDataModel> {
        template.status = 0
        box.put(template)

        // The template's deleted flag is what gets passed to the model as sync.
        val templateId = template.sid; val name = template.name; val puzzle = template.puzzle; val colorTemplate = template.serialization; val created = template.created; val sync = template.deleted
        // Throws NullPointerException when no service is configured, after the local save above.
        val service = AppConfig.service!!
        val userId = service.id
        val model = ColorTemplateModel(templateId, userId, puzzle,
                name, "", colorTemplate, sync)
        val date = Date(created)
        val map = reflectFields(model, "created" to date)
        documentRef("color_template").document(templateId).set(map)
        return Observable.just(SyncDataModel(color = 1))
    }
}
