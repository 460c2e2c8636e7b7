package app.cube.main.ui.algorithm.color

/** ViewClicksMapper2 under the name its callers import. */
typealias DegreeClicksTransform = app.algorithm.sq1.color.ViewClicksMapper2
