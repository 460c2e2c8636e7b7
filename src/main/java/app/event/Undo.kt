package app.event

/** The undo mutation of the algorithm editor: drops the last entry. */
typealias Undo = UndoEvent
