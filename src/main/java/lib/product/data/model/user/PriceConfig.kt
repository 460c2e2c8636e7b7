package lib.product.data.model.user

/**
 * A price entry of the prices config, with the coins it gives.
 */
typealias PriceConfig = app.following.model.PriceModel
