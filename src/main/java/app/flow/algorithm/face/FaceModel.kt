package app.flow.algorithm.face

import app.cube.base.ColorMap
import app.cube.base.Piece
import app.flow.algorithm.geometry.Face2
import app.flow.algorithm.geometry.FaceMap
import app.flow.algorithm.geometry.Point2

/**
 * The faces of a piece that shows a single sticker: the outline [points], filled with the
 * colour [center] has on [gravityUpward] (none when it has no such sticker).
 */
fun <S : Piece> FaceModel(center: ColorMap<S>, gravityUpward: S, points: List<Point2>): FaceMap =
    FaceMap(mapOf(gravityUpward to Face2(points, center.colors[gravityUpward]?.resolveColor(), true)))
