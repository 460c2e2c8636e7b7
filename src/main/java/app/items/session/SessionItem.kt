package app.items.session

/** One session row of the session list. */
typealias SessionItem = app.solve.detail.SessionNameHolder

/** The state of a session row. */
typealias SessionModel = app.solve.detail.ItemSessionModel
