package app.following.model

import com.google.gson.annotations.SerializedName

/**
 * This is a plain data holder, not a Model. price is kept as a String, and is_subscription may be
 * null when absent.
 */
data class PriceModel(
        @SerializedName("id") var id: String,
        @SerializedName("price_id") var priceId: String,
        @SerializedName("month") var month: Int,
        @SerializedName("price") var price: String,
        @SerializedName("save") var save: Int,
        @SerializedName("platform") var platform: Int,
        @SerializedName("title") var title: String,
        @SerializedName("trial") var trial: Int,
        @SerializedName("coins") var coins: Int,
        @SerializedName("is_subscription") var isSubscription: Boolean?
)
