package recycler

/** The state of one list row. */
typealias Model = app.store2.ViewModelState
