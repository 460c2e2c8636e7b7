/*
 * Gson model of one tag record, with each field mapped by its SerializedName key; every field
 * except id can be reassigned after parsing.
 */
package app.algorithm

import com.google.gson.annotations.SerializedName

data class AlgorithmJsonTag(
    @SerializedName("id") val id: String,
    @SerializedName("puzzle") var puzzle: Int,
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String,
    @SerializedName("algorithm") var algorithm: String,
    @SerializedName("serialization") var serialization: String,
)
