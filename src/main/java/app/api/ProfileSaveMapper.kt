package app.api

import app.flow.callMap
import io.reactivex.Observable
import io.reactivex.functions.Function

class ProfileSaveMapper(
        private val meta: Map<*, *>,
        private val title: String,
        private val description: String,
        private val imageUrl: String,
        private val location: String,
        private val extras: Map<*, *>,
        private val settings: Map<*, *>,
        private val tags: List<*>,
        private val images: List<*>,
        private val links: List<*>,
        private val groups: List<*>
): Function<Any, Observable<*>> {

    override fun apply(t: Any): Observable<*> {
        // The upstream value must be a list; it becomes the profiles, and anything else throws
        // here.
        val data = t as List<*>
        // Algorithms, profile tags and notes all come from one payload built from meta; every
        // other field passes through as given.
        val payload = AlgorithmPayloadBuilder.buildPayload(meta)
        val request = AlgorithmPostRequest(
                title = title,
                description = description,
                imageUrl = imageUrl,
                location = location,
                profiles = data,
                extras = extras,
                settings = settings,
                tags = tags,
                images = images,
                algorithms = payload.algorithms,
                profileTags = payload.tags,
                notes = payload.notes,
                links = links,
                groups = groups
        )
        return request.callMap()
    }
}
