package app.algorithm.sq1.color

/** BooleanToUnitNotifier under the name its callers import. */
internal typealias CenterCheckedNotifier = app.algorithm.sq1.color.BooleanToUnitNotifier
