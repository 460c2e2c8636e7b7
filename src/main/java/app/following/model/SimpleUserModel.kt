/*
 * Describes a user record that Gson fills from snake_case keys and presents it as ItemDetails by
 * remapping fields: wca_id becomes the title, username the description, avatar the thumbnail,
 * signature the url and verify_type the tag ids. The derived flags read these mapped values, so
 * changing one mapping also changes visibility, locking or enablement. createdAt is declared
 * outside the constructor, so data-class equality, hashCode and copy ignore it.
 */
package app.following.model

import app.model2.ItemDetails
import com.google.gson.annotations.SerializedName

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
    /**
     * Visible only when wca_id is non-empty, because title returns it.
     */
    override val isVisible: Boolean get() = title.isNotEmpty()
    override val title: String get() = wca_id
    override val description: String get() = username
    override val isLocked: Boolean get() = tagIds.contains(2)
    override val url: String get() = signature
    /**
     * vip_expire_time is compared with epoch milliseconds. If is_vip is true and the expiry is
     * 5000 ms ahead, this stays true until those 5000 ms pass.
     */
    override val isEnabled: Boolean get() = isVip() && vip_expire_time > System.currentTimeMillis()
    override val thumbnail: String get() = avatar
    override val tagIds: List<Int> get() = verify_type
    fun isVip() = is_vip

    /**
     * When the user was created; null when the record carries no created_at.
     */
    @field:SerializedName("created_at")
    val createdAt: Long? = null
}
