/*
 * Gson model of a coin price entry whose fields map to JSON keys. Equality, the hash and toString
 * each cover all seven fields, including the private id, platform and title, which outside code
 * cannot read.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

class CoinPrice {
  @SerializedName("id")
  private var coinId: String = ""

  @SerializedName("price_id")
  var priceId: String = ""

  @SerializedName("price")
  var price: String = ""

  @SerializedName("save")
  var save: Int = 0

  @SerializedName("platform")
  private var platform: Int = 0

  @SerializedName("title")
  private var title: String = ""

  @SerializedName("number")
  var number: Int = 0
  /**
   * Two prices are equal only when every field matches, including the private ones.
   */
  override fun equals(other: Any?): Boolean {
    return if (this === other) {
      true
    } else if (other is CoinPrice) {
      coinId == other.coinId && priceId == other.priceId && price == other.price && save == other.save && platform == other.platform && title == other.title && number == other.number
    } else {
      false
    }
  }

  /**
   * Folds the fields in declaration order with the multiplier 31, over the same fields equals
   * compares, so equal prices hash alike.
   */
  override fun hashCode(): Int {
    var result = coinId.hashCode()
    result = 31 * result + priceId.hashCode()
    result = 31 * result + price.hashCode()
    result = 31 * result + save
    result = 31 * result + platform
    result = 31 * result + title.hashCode()
    result = 31 * result + number
    return result
  }

  /**
   * The labels use the JSON key names, for example "CoinPriceModel(id=..., price_id=...)".
   */
  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("CoinPriceModel(id=").append(coinId).append(", price_id=")
        .append(priceId).append(", price=").append(price).append(", save=").append(save)
        .append(", platform=").append(platform).append(", title=").append(title)
        .append(", number=").append(number).append(")")
    return builder.toString()
  }

}
