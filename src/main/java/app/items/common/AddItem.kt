package app.items.common

/** The "add" text row at the end of a list. */
typealias AddItem = app.ui.items.TextItem
