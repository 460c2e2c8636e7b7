package app.puzzle.rotation

import app.flow.algorithm.basic.Separator

// The square-1 moves (app.flow.algorithm.basic) under the names the letter parser gives them: a
// number turns the top layer, the slash is the slice turn
typealias Rotate = app.flow.algorithm.basic.Rotate
typealias RotateUnit = Separator
