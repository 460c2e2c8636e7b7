package app.beltadex.mesh

import app.beltadex.mesh.EquilateralScene.TriangleEntry
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.base.ThemeColor
import app.model.layout.Center
import app.model.layout.Surface
import org.rajawali3d.ATransformable3D
import org.rajawali3d.math.vector.Vector3

/**
 * The piece's colour for each surface it carries.
 */
val <T : Piece> ColorMap<T>.surfaceColors: Map<T, ThemeColor>
    get() = colors

/**
 * Whether the piece carries a colour on the surface.
 */
fun ColorMap<Surface>.hasSurface(surface: Surface): Boolean = colors.containsKey(surface)

/**
 * The face a centre lies on as one bit, up first: 1 up, 2 left, 4 right, 0 down (the surface
 * masks are 1 down, 2 up, 4 left, 8 right).
 */
fun Center.count(): Int = mask() shr 1

/**
 * The side faces a centre triangle takes its corners from.
 */
val TriangleEntry.edges: List<BeltadexSideFace>
    get() = siblings

/**
 * Moves the object by the given offsets from where it is.
 */
fun ATransformable3D.translate(x: Double, y: Double, z: Double) {
    setPosition(position.x + x, position.y + y, position.z + z)
}

/**
 * Places the object's origin at the given point.
 */
fun ATransformable3D.setCenter(center: Vector3) {
    setPosition(center)
}
