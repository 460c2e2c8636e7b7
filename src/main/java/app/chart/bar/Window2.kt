/*
 * Sizes a statistics window as a solve count or an average.
 */
package app.chart.bar

sealed class Window2(val value: Int) {
    class CountWindow(value: Int) :
        Window2(value)

    class AverageWindow(value: Int, val hasBonus: Boolean) :
        Window2(value)
}
