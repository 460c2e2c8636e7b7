package app.following.model

import app.model2.ItemDetails
import com.google.gson.annotations.SerializedName

/**
 * Visible only while wca_id is non-empty, because getTitle returns wca_id.
 */
data class SimpleUserModel(
    @field:SerializedName("id")
    override val id: String,

    @field:SerializedName("username")
    var username: String,

    @field:SerializedName("avatar")
    var avatar: String,

    @field:SerializedName("verify_type")
    val verify_type: List<Int>,

    @field:SerializedName("gender")
    val gender:Int,

    @field:SerializedName("is_vip")
    private val is_vip: Boolean,

    @field:SerializedName("vip_expire_time")
    val vip_expire_time:Long,

    @field:SerializedName("wca_id")
    private val wca_id:String,

    @field:SerializedName("signature")
    private val signature:String,
) : ItemDetails {
    override fun isVisible(): Boolean = getTitle().isNotEmpty()
    override fun getTitle(): String = wca_id
    override fun getDescription(): String = username
    override fun isLocked(): Boolean = getTagIds().contains(2)
    override fun getUrl(): String = signature
    /**
     * Needs is_vip and an expiry still ahead of System.currentTimeMillis, so vip_expire_time must
     * be epoch milliseconds.
     */
    override fun isEnabled(): Boolean = isVip() && vip_expire_time > System.currentTimeMillis()
    override fun getThumbnail(): String = avatar
    override fun getTagIds(): List<Int> = verify_type
    fun isVip() = is_vip
}
