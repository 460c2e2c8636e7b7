package app.cube.model

/** SliceBase under the name its callers import. */
typealias BlindAlgorithm = app.cube.model.SliceBase
