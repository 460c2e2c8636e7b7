package app.algorithm

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field by its SerializedName key, so renaming a property keeps the JSON format; id
 * and contentId stay writable after parsing.
 */
data class AlgorithmJsonSession(
    @SerializedName("id") var id: String,
    @SerializedName("name") val name: String,
    @SerializedName("puzzle") val puzzle: Int,
    @SerializedName("content_id") var contentId: String,
    @SerializedName("count") val count: Int,
    @SerializedName("version") val version: String,
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("version_log") val versionLog: String,
    @SerializedName("debug_version") val debugVersion: Int,
    @SerializedName("remark") val remark: String,
    @SerializedName("key_words") val keyWords: List<String>,
    @SerializedName("groups") val groups: List<AlgorithmJsonGroup>,
    @SerializedName("tags") val tags: List<AlgorithmJsonTag>,
    @SerializedName("notes") val notes: List<AlgorithmJsonNote>,
)
