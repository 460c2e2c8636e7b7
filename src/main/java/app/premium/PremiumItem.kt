/*
 * Value type for one purchasable offer, compared and hashed by all five fields.
 */
package app.premium

class PremiumItem(val itemId: String, val month: String, val save: Int, val price: String, val subscription: Boolean) {

    override fun equals(other: Any?) = when {
        this === other -> true
        other is PremiumItem -> itemId == other.itemId &&
                month == other.month && save == other.save && price == other.price &&
                subscription == other.subscription
        else -> false
    }

    /**
     * Folds the fields in order with multiplier 31 and adds 1 for subscriptions last, so two items
     * differing only in that flag hash exactly one apart.
     */
    override fun hashCode() = ((((itemId.hashCode() * 31 + month.hashCode()) * 31 + save) * 31 +
            price.hashCode()) * 31) + (if (subscription) 1 else 0)

    override fun toString() = "PremiumChildModel(" +
            "id=$itemId, month=$month, save=$save, price=$price, isSubscription=$subscription)"
}
