/*
 * Seven mutable colour ints, grouped as a Theme's palette.
 */
package app.theme

data class ChartColor(
    var everythingColor: Int,
    var meanColor: Int,
    var bestColor: Int,
    var ao5Color: Int,
    var ao12Color: Int,
    var custom1Color: Int,
    var custom2Color: Int
)
