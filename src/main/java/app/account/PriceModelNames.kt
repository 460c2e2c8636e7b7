package app.account

import app.following.model.PriceModel

/** Whether the price is a subscription; null for prices of neither kind. */
internal val PriceModel.is_subscription: Boolean?
    get() = isSubscription

/** The store product id of the price. */
internal val PriceModel.price_id: String
    get() = priceId
