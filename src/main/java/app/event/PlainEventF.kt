/*
 * Gives TimingStarted a second name; both denote one type.
 */
package app.event

typealias PlainEventF = app.event.TimingStarted
