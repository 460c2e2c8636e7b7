package app.event

/** SetAlgorithmsExtra under the name its callers import. */
typealias SetRotation = app.event.SetAlgorithmsExtra
