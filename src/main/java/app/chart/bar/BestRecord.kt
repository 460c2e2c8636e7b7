/*
 * Data holder pairing a current Long, an optional last Long and a removeHeader flag.
 */
package app.chart.bar

data class BestRecord(val current: Long, val last: Long?, val removeHeader: Boolean)
