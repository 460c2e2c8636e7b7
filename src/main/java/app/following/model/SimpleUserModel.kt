package app.following.model

import app.model2.ItemDetails
import d.i.g.r.b

/**
 * Visible only while wca_id is non-empty, because getTitle returns wca_id.
 */
data class SimpleUserModel(
    @field:b("id")
    override val id: String,

    @field:b("username")
    var username: String,

    @field:b("avatar")
    var avatar: String,

    @field:b("verify_type")
    val verify_type: List<Int>,

    @field:b("gender")
    val gender:Int,

    @field:b("is_vip")
    private val is_vip: Boolean,

    @field:b("vip_expire_time")
    val vip_expire_time:Long,

    @field:b("wca_id")
    private val wca_id:String,

    @field:b("signature")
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
