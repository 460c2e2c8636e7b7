/*
 * Gives InitTimer a second name; both names denote one type.
 */
package app.event

typealias SetTimerState = app.event.InitTimer
