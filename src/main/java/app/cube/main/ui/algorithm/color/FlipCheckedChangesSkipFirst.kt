package app.cube.main.ui.algorithm.color

/** CheckedChangesSkipFirst2 under the name its callers import. */
typealias FlipCheckedChangesSkipFirst = app.algorithm.sq1.color.CheckedChangesSkipFirst2
