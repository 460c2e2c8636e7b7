/*
 * Mutable editor state: the text, image paths, and maps of topic titles and user descriptions to
 * ids.
 */
package app.feed.post.review

import app.store2.ViewModelState

data class PostContentModel(
    var content: String = "",
    var images: List<String> = emptyList(),
    val topicMap: MutableMap<String, String> = mutableMapOf(),
    val userMap: MutableMap<String, String> = mutableMapOf()
) : ViewModelState
