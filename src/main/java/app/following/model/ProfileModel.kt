package app.following.model

import app.model2.UserInfo
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class ProfileModel(
        @SerializedName("id") var id: String,
        @SerializedName("cover") var cover: String,

        @SerializedName("birthday") var birthday: Long,
        @SerializedName("created") var created: Timestamp,
        @SerializedName("follower_count") var follower_count: Int,     //粉丝
        @SerializedName("following_count") var following_count: Int,    //正在关注
        @SerializedName("platform") var platform: Int
) : UserInfo {

    /**
     * There is no avatar field, so the new avatar is written into cover.
     */
    override fun setAvatar(avatar: String) {
        this.cover = avatar
    }

    /**
     * getIndex maps to following_count and getCount to follower_count. Swapping them swaps the
     * shown numbers.
     */
    override val index: Int get() = following_count

    override val count: Int get() = follower_count

    /**
     * The title is the cover string.
     */
    override val title: String get() = cover

    /**
     * The user's coin balance; 0 when the profile carries none.
     */
    @SerializedName("coins") val coins: Int = 0
}
