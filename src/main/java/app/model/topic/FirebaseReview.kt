/*
 * Records one rating of a post; every property has a default, so Kotlin adds a no-arg constructor,
 * and absent keys keep null ids, a null created and a rating of 0.
 */
package app.model.topic

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class FirebaseReview(
        @SerializedName("production_id")
        private var production_id: String? = null,

        @SerializedName("user_id")
        private var user_id: String? = null,

        @SerializedName("post_id")
        var postId: String = "",

        @SerializedName("rating")
        var rating: Int = 0,

        @SerializedName("created")
        private var created: Timestamp? = null
)
