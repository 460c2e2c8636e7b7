/*
 * Each name here is the same type as its app.cube.model class, so construction, is-checks and
 * getType give the target's results.
 */
package app.puzzle.model

import app.cube.model.CubeMoveA0
import app.cube.model.CubeMoveB
import app.cube.model.CubeMoveB0
import app.cube.model.CubeMoveC
import app.cube.model.CubeMoveC0
import app.cube.model.CubeMoveD2
import app.cube.model.CubeMoveI
import app.cube.model.CubeMoveJ
import app.cube.model.CubeMoveK
import app.cube.model.CubeMoveL
import app.cube.model.CubeMoveM
import app.cube.model.CubeMoveQ

// The megaminx moves (app.cube.model, codes 500..512) under the names the letter parser gives them
typealias UpTurn = CubeMoveB0
/**
 * D is not aliased here because DownTurn is a class of its own in this package, with code 501.
 */
typealias RightTurn = CubeMoveQ
typealias LeftTurn = CubeMoveA0
typealias FrontTurn = CubeMoveB
typealias BackTurn = CubeMoveD2
typealias BackLeftTurn = CubeMoveK
typealias BackRightTurn = CubeMoveM
typealias DownLeftTurn = CubeMoveI
typealias DownRightTurn = CubeMoveJ
typealias DownBackLeftTurn = CubeMoveC
typealias DownBackRightTurn = CubeMoveL
typealias RotationY = CubeMoveC0
