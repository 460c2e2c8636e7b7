/*
 * Event carrying best records keyed by integer, as one immutable map.
 */
package app.event

import app.chart.bar.BestRecord

data class BestRecordsGenerated(val records: Map<Int, BestRecord>)
