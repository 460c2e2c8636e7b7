/*
 * Versioned Gson model of a like from one user to another on a piece of content, with type and
 * status codes. It also carries the version, update time and deleted flag that VersionedModel
 * requires. Equality, hashing and toString cover all nine fields.
 */
package app.remote.model

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

class UserLike : VersionedModel {
  /**
   * Overrides the read-only id from ModelWithId with a mutable property mapped to "id".
   */
  @SerializedName("id")
  override var id: String = ""

  @SerializedName("from_user_id")
  var fromUserId: String = ""

  @SerializedName("to_user_id")
  var toUserId: String = ""

  @SerializedName("content_id")
  var contentId: String = ""

  @SerializedName("type")
  var type: Int = 0

  @SerializedName("status")
  var status: Int = 0

  @SerializedName("version")
  override var version: Int = 0

  @SerializedName("updated")
  override var updated: Timestamp? = null

  @SerializedName("deleted")
  override var deleted: Boolean = false

  /**
   * Two likes are equal only when all nine fields match, version and updated time included, so two
   * copies of the same like at different versions are not equal.
   */
  override fun equals(other: Any?): Boolean {
    return if (this === other) {
      true
    } else if (other is UserLike) {
      id == other.id && fromUserId == other.fromUserId && toUserId == other.toUserId && contentId == other.contentId && type == other.type && status == other.status && version == other.version && updated == other.updated && deleted == other.deleted
    } else {
      false
    }
  }

  /**
   * A null updated counts as 0, and deleted adds 1 or 0 in the last step, so flipping only deleted
   * changes the hash by exactly 1.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + fromUserId.hashCode()
    result = 31 * result + toUserId.hashCode()
    result = 31 * result + contentId.hashCode()
    result = 31 * result + type
    result = 31 * result + status
    result = 31 * result + version
    result = 31 * result + (updated?.hashCode() ?: 0)
    result = 31 * result + if (deleted) 1 else 0
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("UserLikeModel(id=").append(id).append(", from_user_id=")
        .append(fromUserId).append(", to_user_id=").append(toUserId)
        .append(", content_id=").append(contentId).append(", type=")
        .append(type).append(", status=").append(status).append(", version=")
        .append(version).append(", updated=").append(updated).append(", deleted=")
        .append(deleted).append(")")
    return builder.toString()
  }
}
