/*
 * Gives the skewb move classes letter names. Being aliases, they are the same types as the
 * app.cube.moves classes, so either name works in is-checks and when branches.
 */
package app.puzzle.moves

import app.cube.moves.AxisRotationX
import app.cube.moves.AxisRotationY
import app.cube.moves.AxisRotationZ
import app.cube.moves.CubeSliceA
import app.cube.moves.CubeSliceB
import app.cube.moves.CubeSliceC
import app.cube.moves.CubeSliceD
import app.cube.moves.CubeSliceE
import app.cube.moves.CubeSliceF
import app.cube.moves.CubeSliceG
import app.cube.moves.CubeSliceH

// The skewb turns (app.cube.moves, codes 400..410) under the names the letter parser gives them
typealias LeftSliceMove = CubeSliceA
typealias RightSliceMove = CubeSliceB
typealias BackSliceMove = CubeSliceC
typealias FrontSliceMove = CubeSliceD
typealias RightRotationMove = CubeSliceE
typealias LeftMove = CubeSliceF
typealias BackUpMove = CubeSliceG
typealias FrontMove = CubeSliceH
/**
 * These three rotation names alias the AxisRotation classes, while the eight names above alias
 * CubeSlice classes.
 */
typealias RotationXMove = AxisRotationX
typealias RotationYMove = AxisRotationY
typealias RotationZMove = AxisRotationZ
