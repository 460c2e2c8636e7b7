/*
 * Describes one algorithm session record as an immutable data class whose Gson SerializedName
 * annotations tie each Kotlin property to a snake_case key, so the key text, not the property
 * name, decides the serialized field. It implements Model by handing map conversion to
 * reflectFields and by never reporting itself as restricted.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import app.storage.PrefixedIdGenerator
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * The description property is the only one whose key differs from its name, being stored as
 * session_description, and can_modify_public is the only property typed as nullable.
 */
data class AlgorithmSessionModel(

    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("user_id")
    val user_id: String,

    @field:SerializedName("puzzle")
    val puzzle: Int,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("count")
    val count: Int,

    @field:SerializedName("key_words_lowers")
    val key_words_lowers: List<String>,

    @field:SerializedName("key_words")
    val key_words: List<String>,

    @field:SerializedName("is_public")
    val is_public: Boolean,

    @field:SerializedName("like_count")
    val like_count: Int,

    @field:SerializedName("post_count")
    val post_count: Int,

    @field:SerializedName("download_count")
    val download_count: Int,

    @field:SerializedName("content_id")
    val content_id: String,

    @field:SerializedName("score")
    val score: Int,

    @field:SerializedName("session_description")
    val description: String,

    @field:SerializedName("updated")
    val updated: Timestamp,

    @field:SerializedName("created")
    val created: Timestamp,

    @field:SerializedName("deleted")
    val deleted: Boolean,

    @field:SerializedName("published")
    val published: Boolean,

    @field:SerializedName("debug_version")
    val debug_version: Int,

    @field:SerializedName("version")
    val version: String,

    @field:SerializedName("version_code")
    val version_code: Int,

    @field:SerializedName("version_log")
    val version_log: String,

    @field:SerializedName("permission")
    val permission: Int,

    @field:SerializedName("tags")
    val tags: List<String>,

    @field:SerializedName("notes")
    val notes: List<String>,

    @field:SerializedName("can_modify_public")
    val can_modify_public: Boolean?

) : Model {

    // Returns whatever reflectFields builds for this instance, passing the optional pair through
    // untouched.
    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> = reflectFields(pair)

    override fun isRestricted(): Boolean {
        return false
    }

    // newSessionId is a getter with no backing field, so each read generates a fresh id rather
    // than reusing an earlier one.
    companion object {
        /** The id of a session being created, which doubles as its content id. */
        val newSessionId: String
            get() = PrefixedIdGenerator.SessionId.generateId()
    }
}
