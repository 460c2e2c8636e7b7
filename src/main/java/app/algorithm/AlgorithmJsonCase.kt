/*
 * Gson-mapped record of one case: scalar fields, a nullable extra, and its AlgorithmJsonData
 * entries under the JSON key "data"; id, contentId, importId and mark stay reassignable.
 */
package app.algorithm

import com.google.gson.annotations.SerializedName

data class AlgorithmJsonCase(
    @SerializedName("id") var id: String,
    @SerializedName("thumbnail") val thumbnail: Int,
    @SerializedName("serialization") val serialization: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("extra") val extra: String?,
    @SerializedName("content_id") var contentId: String,
    @SerializedName("import_id") var importId: String,
    @SerializedName("mark") var mark: String,
    @SerializedName("data") val data: List<AlgorithmJsonData>,
)
