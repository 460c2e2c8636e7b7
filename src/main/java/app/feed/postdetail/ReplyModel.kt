/*
 * Mutable reply draft: quoted origin, shown user, text, image path, anonymous flag and picked
 * topic and user maps, changed in place by ReplyCommentStore.reduce.
 */
package app.feed.postdetail

import android.text.SpannedString
import app.model2.ItemDetails
import app.store2.ViewModelState

class ReplyModel(
    var origin: SpannedString,
    @JvmField
    var media: ItemDetails?,
    var content: String = "",
    @JvmField
    var file: String = "",
    var anonymous: Boolean = false,
    val topicMap: MutableMap<String, String> = mutableMapOf(),
    val userMap: MutableMap<String, String> = mutableMapOf()
) : ViewModelState
