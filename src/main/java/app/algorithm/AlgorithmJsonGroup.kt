/*
 * Gson-mapped group of cases, read from JSON keys id, name, remark, content_id and cases; id and
 * contentId stay reassignable.
 */
package app.algorithm

import com.google.gson.annotations.SerializedName

data class AlgorithmJsonGroup(
    @SerializedName("id") var id: String,
    @SerializedName("name") val name: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("content_id") var contentId: String,
    @SerializedName("cases") val cases: List<AlgorithmJsonCase>,
)
