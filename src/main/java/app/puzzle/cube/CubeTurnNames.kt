/*
 * Gives the n x n cube turn classes second names. A typealias makes no new type, so an is-check or
 * when branch written with either name matches the same class.
 */
package app.puzzle.cube

import app.cube.model2.CubeShapeJ
import app.cube.model2.CubeShapeK
import app.cube.model2.CubeShapeL
import app.cube.model2.CubeShapeM
import app.cube.model2.CubeShapeO
import app.cube.model2.CubeShapeP
import app.cube.model2.CubeShapeQ
import app.cube.model2.CubeShapeQ2
import app.cube.model2.CubeShapeR
import app.cube.model2.CubeShapeR2
import app.cube.model2.CubeShapeS
import app.cube.model2.CubeShapeT

// The n x n cube turns (app.cube.model2) under the names the letter parser gives them
typealias CubeDFaceShape = CubeShapeR
typealias CubeDShape = CubeShapeQ
typealias CubeEShape = CubeShapeT
typealias RFaceLayout = CubeShapeJ
typealias CubeSSlice = CubeShapeL
typealias ULayerMove = CubeShapeM
typealias CubeDLayerShape = CubeShapeS
typealias CubeULayer = CubeShapeO
typealias CubeRLayer = CubeShapeK
typealias CubeXRotation = CubeShapeP
/**
 * CubeShapeQ2 is a class of its own, not CubeShapeQ, so this name and CubeDShape stay distinct
 * types.
 */
typealias CubeYRotation = CubeShapeQ2
typealias CubeZRotation = CubeShapeR2
