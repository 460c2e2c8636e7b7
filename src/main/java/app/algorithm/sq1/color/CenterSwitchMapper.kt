package app.algorithm.sq1.color

/** CheckedChangesSkipFirst2 under the name its callers import. */
typealias CenterSwitchMapper = app.algorithm.sq1.color.CheckedChangesSkipFirst2
