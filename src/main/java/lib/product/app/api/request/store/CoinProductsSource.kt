package lib.product.app.api.request.store

/**
 * Loads the coin packs on sale, ordered by coin number.
 */
internal typealias CoinProductsSource = app.account.CoinPriceLoader
