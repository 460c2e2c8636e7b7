package app.event

/** Posted after the session editor's cases were reordered. */
typealias DefaultSingletonB = CustomCasesChanged
