/*
 * Describes a topic record: its owner, text, cover, type, score, keywords, linked content ids,
 * counts and timestamps. Unlike the other models it has neither the Model interface nor toMap.
 */
package app.model.topic

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * The property keywords is bound to the key_words key through SerializedName; no parameter has a
 * default, so there is no no-argument constructor and every value is needed at construction.
 */
data class TopicModel(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val user_id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("cover") val cover: String,
    @SerializedName("type") val type: Int,
    @SerializedName("score") val score: Int,
    @SerializedName("key_words") val keywords: List<String>,
    @SerializedName("content_id") val content_id: List<String>,
    @SerializedName("post_count") val post_count: Int,
    @SerializedName("created") val created: Timestamp,
    @SerializedName("updated") val updated: Timestamp,
    @SerializedName("follower_count") val follower_count: Int,
)
