package app.api

import app.flow.callMap
import app.model.topic.PostTagModel
import app.model2.ImageModel
import app.puzzle.color.PuzzleColorAlgorithm
import io.reactivex.Observable
import io.reactivex.functions.Function

class ProfileSaveMapper(
        private val meta: Map<String, PuzzleColorAlgorithm>,
        private val sessionId: String,
        private val groupId: String,
        private val caseId: String,
        private val content: String,
        private val topicMap: Map<String, String>,
        private val userMap: Map<String, String>,
        private val topics: List<String>,
        private val atUsers: List<String>,
        private val postTags: List<PostTagModel>,
        private val contentIds: List<String>
): Function<Any, Observable<*>> {

    override fun apply(t: Any): Observable<*> {
        // The upstream value must be a list; it becomes the images, and anything else throws
        // here.
        val data = t as List<ImageModel>
        // Algorithms, tags and notes all come from one payload built from meta; every
        // other field passes through as given.
        val payload = AlgorithmPayloadBuilder.buildPayload(meta)
        val request = AlgorithmPostRequest(
                sessionId = sessionId,
                groupId = groupId,
                caseId = caseId,
                content = content,
                images = data,
                topicMap = topicMap,
                userMap = userMap,
                topics = topics,
                atUsers = atUsers,
                algorithms = payload.algorithms,
                tags = payload.tags,
                notes = payload.notes,
                postTags = postTags,
                contentIds = contentIds
        )
        return request.callMap()
    }
}
