package app.cube.main.ui.algorithm.color

/** BooleanToUnitNotifier under the name its callers import. */
internal typealias BooleanNotifierB = app.algorithm.sq1.color.BooleanToUnitNotifier
