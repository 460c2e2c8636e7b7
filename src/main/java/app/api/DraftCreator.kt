package app.api

import app.model2.ImageModel
import app.remote.model.Model
import app.remote.model.Report
import com.google.firebase.Timestamp

class DraftCreator(
	val content: String,
	val rating: Int,
	val images: List<ImageModel>,
	val productionId: String,
) : (String) -> Model {

	/**
	 * Timestamp is taken on each call, not at construction, so every draft gets the current time.
	 */
	override fun invoke(id: String): Model = Report(
		id = id,
		content = content,
		rating = rating,
		images = images,
		productionId = productionId,
		created = Timestamp.now()
	)
}
