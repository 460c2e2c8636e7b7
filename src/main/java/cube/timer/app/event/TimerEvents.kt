package cube.timer.app.event

/** The timer screen's events under the names it imports. */
typealias NotFoundSession = app.event.NoSessionSelected
typealias PreviousEvent = app.event.PlainEventJ
