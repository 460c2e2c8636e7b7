package app.core.cube

/** An SQ1 shape the colour screen can set. */
typealias Sq1Shape = app.flow.algorithm.CaseShape
