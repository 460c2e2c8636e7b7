/*
 * Holds the fields of a case post and, when invoked with a text, builds a CasePostModel from them.
 */
package app.api

import app.remote.model.Model
import app.api.model.remote.CasePostModel
import app.model.topic.AlgorithmNormalPostData

class ContentCreator(
        private val id: String,
        private val device: String,
        private val caseId: String,
        private val content: String,
        private val user: String,
        private val hasImages: Boolean,
        private val category: String,
        private val images: List<AlgorithmNormalPostData>,
        private val level: List<String>,
        private val tags: String
) : (String) -> Model {
    override fun invoke(t: String): Model {
        // The invoked text fills text, while content fills real_text. is_new_topic is always false
        // and pri is always 0. has_auto_tags is true only when tags is non-empty.
        return CasePostModel(session_id = id, group_id = device, case_id = caseId, text = t, real_text = content, user = user, has_images = hasImages, topic = category, is_new_topic = false, pri = 0, images = images, selected_tags = level, has_auto_tags = tags.isNotEmpty(), auto_tags = tags)
    }
}
