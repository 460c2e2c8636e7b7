package app.puzzle.render

import app.cube.base.ThemeColor
import org.rajawali3d.Object3D

/**
 * One coloured face of a 3D puzzle piece: the mesh seen from outside ([front]), the mesh seen from
 * inside ([back]), the face's colour and the shape drawn into its texture ([index] picks the
 * material together with the colour).
 */
open class FaceStep(
    val front: Object3D,
    val back: Object3D,
    var color: ThemeColor,
    val index: ShapeType
)
