/*
 * Builds a Report for the given user id from the stored target, type, reasons and custom text,
 * stamped with the current time.
 */
package app.api

import app.model2.ImageModel
import app.remote.model.Model
import app.remote.model.Report
import com.google.firebase.Timestamp

class DraftCreator(
	val targetId: String,
	val type: Int,
	val reason: List<String>,
	val custom: String,
) : (String) -> Model {

	override fun invoke(id: String): Model = Report(
		userId = id,
		targetId = targetId,
		type = type,
		reason = reason,
		custom = custom,
		created = Timestamp.now()
	)
}
