/*
 * Picks the display price string out of a CoinData for binding.
 */
package app.calendar.items

object CoinPriceSelector : (CoinData) -> String {
    override fun invoke(data: CoinData): String {
        return data.price
    }
}
