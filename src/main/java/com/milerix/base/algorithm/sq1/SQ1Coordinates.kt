package com.milerix.base.algorithm.sq1

// The places of the square-1 pieces
typealias CornerSQ1Coordinate = app.puzzle.core.model.svg.CornerSQ1Coordinate
typealias EdgeSQ1Coordinate = app.puzzle.core.model.svg.EdgeSQ1Coordinate
typealias MiddleSQ1Coordinate = app.puzzle.core.model.svg.MiddleSQ1Coordinate
