/*
 * Gson model that pairs a coin count with a value, with equality, hashing and toString over both
 * fields.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

class PurchaseCoin {
  @SerializedName("coins")
  var coins: Int = 0
  @SerializedName("value")
  var value: Int = 0

  override fun equals(other: Any?): Boolean {
    return if (this === other) {
      true
    } else if (other is PurchaseCoin) {
      coins == other!!.coins && value == other!!.value
    } else {
      false
    }
  }

  /**
   * For example, with coins 10 and value 5 the hash is 31 * 10 + 5 = 315.
   */
  override fun hashCode(): Int {
    var result = coins
    result = 31 * result + value
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("PurchaseCoinModel(coins=").append(coins).append(", value=")
        .append(value).append(")")
    return builder.toString()
  }
}
