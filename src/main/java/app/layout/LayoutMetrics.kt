package app.layout

import app.algorithmlist.AlgorithmListFragment2

/**
 * Sizes shared by the case lists.
 */
object LayoutMetrics {
    /**
     * The width of one column of the case grid, as the case list last worked it out.
     */
    val columnWidth: Int
        get() = AlgorithmListFragment2.columnWidth
}
