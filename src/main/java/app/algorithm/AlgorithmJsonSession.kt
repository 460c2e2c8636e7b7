package app.algorithm

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field by its SerializedName key, so renaming a property keeps the JSON format; id
 * and content_id stay writable after parsing.
 */
data class AlgorithmJsonSession(
    @SerializedName("id") var id: String,
    @SerializedName("name") val name: String,
    @SerializedName("puzzle") val puzzle: Int,
    @SerializedName("content_id") var content_id: String,
    @SerializedName("count") val count: Int,
    @SerializedName("version") val version: String,
    @SerializedName("version_code") val version_code: Int,
    @SerializedName("version_log") val version_log: String,
    @SerializedName("debug_version") val debug_version: Int,
    @SerializedName("remark") val remark: String,
    @SerializedName("key_words") val key_words: List<String>,
    @SerializedName("groups") val groups: List<AlgorithmJsonGroup>,
    @SerializedName("tags") val tags: List<AlgorithmJsonTag>,
    @SerializedName("notes") val notes: List<AlgorithmJsonNote>,
)
