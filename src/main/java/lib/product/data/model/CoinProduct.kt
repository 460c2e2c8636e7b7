package lib.product.data.model

/**
 * A coin pack for sale: its store sku, coin number, saving and price.
 */
typealias CoinProduct = app.remote.model.CoinPrice
