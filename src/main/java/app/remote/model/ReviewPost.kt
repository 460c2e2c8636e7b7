/*
 * Model of a review post that holds a production id, a rating and three NormalPostDataModel
 * sections for pros, cons and verdict. The constructor is internal, and Gson fills the fields by
 * their serialized names. Equality, hashing and toString all cover the same five fields.
 */
package app.remote.model

import app.model.topic.NormalPostDataModel
import com.google.gson.annotations.SerializedName

class ReviewPost internal constructor() : Model {
  @SerializedName("production_id")
  private var productionId: String? = null

  @SerializedName("rating")
  var rating: Int = 0

  @SerializedName("pros")
  var pros: NormalPostDataModel? = null

  @SerializedName("cons")
  var cons: NormalPostDataModel? = null

  @SerializedName("verdict")
  var verdict: NormalPostDataModel? = null

  /**
   * The three sections are compared through NormalPostDataModel's equals, so they must implement
   * it for two reviews to match.
   */
  override fun equals(`object`: Any?): Boolean {
    return if (this === `object`)
      true
    else if (`object` is ReviewPost)
      productionId == `object`.productionId && rating == `object`.rating && pros == `object`.pros && cons == `object`.cons && verdict == `object`.verdict
    else
      false
  }

  /**
   * Null fields count as 0, so a review with every field unset and a rating of 0 hashes to 0.
   */
  override fun hashCode(): Int {
    var result = productionId?.hashCode() ?: 0
    result = 31 * result + rating
    result = 31 * result + (pros?.hashCode() ?: 0)
    result = 31 * result + (cons?.hashCode() ?: 0)
    result = 31 * result + (verdict?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("ReviewPostData(production_id=").append(productionId)
        .append(", rating=").append(rating).append(", pros=").append(pros)
        .append(", cons=").append(cons).append(", verdict=").append(verdict)
        .append(")")
    return builder.toString()
  }

}
