/*
 * Gson-mapped record of one algorithm entry inside a case's data list; only id is reassignable.
 */
package app.algorithm

import com.google.gson.annotations.SerializedName

data class AlgorithmJsonData(
    @SerializedName("id") var id: String,
    @SerializedName("algorithm") val algorithm: String,
    @SerializedName("serialization") val serialization: String,
    @SerializedName("remark") val remark: String,
)
