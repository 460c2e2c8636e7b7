package com.milerix.base.algorithm.base

// A puzzle model whose turns list the pieces they carry, as the square-1 3D view names it
typealias PuzzleModel = app.cube.base.Twist<*, *>
