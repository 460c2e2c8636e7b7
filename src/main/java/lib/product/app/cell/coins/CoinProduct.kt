package lib.product.app.cell.coins

/**
 * The row of one coin pack.
 */
typealias CoinProductItem = app.calendar.items.CoinItemModel

/**
 * The state of a coin pack row; its id is the store sku.
 */
typealias CoinProductModel = app.calendar.items.CoinData

/**
 * Draws a coin pack row.
 */
typealias CoinProductDelegate = app.calendar.items.CoinItemDelegate
