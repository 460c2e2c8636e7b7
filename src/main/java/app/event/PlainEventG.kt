package app.event

/** The undo mutation of the tag editor: drops the last algorithm. */
typealias PlainEventG = UndoEvent
