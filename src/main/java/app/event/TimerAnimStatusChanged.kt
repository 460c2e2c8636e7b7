/*
 * Pairs an integer status with an integer unique value in one event.
 */
package app.event

data class TimerAnimStatusChanged(val status: Int, val unique: Int)
