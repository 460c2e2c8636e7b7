/*
 * Mutable publishing state: coordinates, a location label and the isSecret flag, which default to
 * zero, empty and false.
 */
package app.feed.post.review

import app.store2.ViewModelState

data class PostNewPostModel(var longitude: Double = 0.0,
                            var latitude: Double = 0.0,
                            var location: String = "",
                            var isSecret: Boolean = false) : ViewModelState
