package app.following.model

import com.google.gson.annotations.SerializedName

/**
 * date is a raw Long, not a Timestamp like the other models.
 */
data class PurchaseResponseModel(
        @SerializedName("value") var value: Int,
        @SerializedName("date") var date: Long

)
