/*
 * Model of a report that one user files about a target, holding a type code, a list of reasons,
 * free text and a creation timestamp. As a data class, it takes equals and hashCode from all six
 * fields. toString is overridden to print the JSON key names.
 */
package app.remote.model

import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class Report(
  @SerializedName("user_id")
  private val userId: String,
  @SerializedName("target_id")
  private val targetId: String,
  @SerializedName("type")
  private val type: Int,
  @SerializedName("reason")
  private val reason: List<String>,
  @SerializedName("custom")
  private val custom: String,
  @SerializedName("created")
  private val created: Timestamp
) : Model {

  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("ReportModel(user_id=").append(userId).append(", target_id=")
        .append(targetId).append(", type=").append(type).append(", reason=")
        .append(reason).append(", custom=").append(custom).append(", created=")
        .append(created).append(")")
    return builder.toString()
  }
}
