/*
 * Read-only item state holding a coin entry's id, count, amount and display price.
 */
package app.calendar.items

import app.store2.ViewModelState

class CoinData(
        val id: String,
        val count: Int,
        val amount: Int,
        val price: String) : ViewModelState
