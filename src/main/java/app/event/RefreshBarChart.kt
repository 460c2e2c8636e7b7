package app.event

/**
 * Asks the statistics bar chart to redraw from the cached statistics. A bare object with no data.
 */
object RefreshBarChart
