/*
 * Spins a transformable about a fixed axis, turning it on each frame by the change in speed times
 * the interpolated time; the transformable must be set before play is called.
 */
package app.puzzle.render

import org.rajawali3d.ATransformable3D
import org.rajawali3d.animation.Animation3D
import org.rajawali3d.math.vector.Vector3

class RotationAnimation(
    private val rotate: Vector3,
    private val speed: Double
) : Animation3D() {
    lateinit var transformable: ATransformable3D
    private var lastAngle = 0.0

    override fun play() {
        if (!this::transformable.isInitialized) {
            throw RuntimeException("Transformable object never set, nothing to animate!")
        }
        setState(org.rajawali3d.animation.Playable.State.PLAYING)
    }

    override fun applyTransformation() {
        // For example, with speed 360 and interpolated times 0.25 and then 0.5, delta becomes 90
        // and then 180, so each step rotates by 90.
        val delta = speed * mInterpolatedTime
        transformable.rotate(rotate, delta - lastAngle)
        lastAngle = delta
    }
}
