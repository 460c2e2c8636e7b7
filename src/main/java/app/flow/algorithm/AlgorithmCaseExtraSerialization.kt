/*
 * Gson shape of a case extra: two flattened index lists under reverse, plus center, flip and shape
 * keys.
 */
package app.flow.algorithm

import com.google.gson.annotations.SerializedName

data class AlgorithmCaseExtraSerialization(
        @SerializedName("reverse") val reverse: List<List<Int>>,
        @SerializedName("center") val center: Boolean?,
        @SerializedName("flip") val flip: Boolean?,
        @SerializedName("shape") val shape: Int?
)
