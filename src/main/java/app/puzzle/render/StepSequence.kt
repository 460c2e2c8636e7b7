package app.puzzle.render

import android.os.Handler
import android.os.Looper
import app.cube.base.BaseRegister
import org.rajawali3d.Object3D
import org.rajawali3d.animation.Animation
import org.rajawali3d.animation.AnimationGroup
import org.rajawali3d.animation.IAnimationListener
import org.rajawali3d.math.vector.Vector3
import org.rajawali3d.scene.Scene
import puzzle.cube.notation.Turn
import kotlin.math.abs

/**
 * Applies a turn to the model, as the renderer does when a step's animation has ended.
 */
fun BaseRegister<*, *>.applyTurn(turn: Turn): Boolean = apply(turn)

/**
 * Plays [turns] on [scene] one step at a time. A quarter turn takes [delay] ms. After each step
 * the next one follows by itself unless [pauseBefore] holds for its index; then the sequence waits
 * ([finished]) until the caller starts the next step. [onStepEnd] runs after every step but the
 * last, [onLastStepEnd] after the last one.
 */
class StepSequence(
    private val scene: Scene,
    val turns: List<Turn>,
    var delay: Int,
    private val pauseBefore: (Int) -> Boolean,
    private val objectsFor: (Turn) -> List<Object3D>,
    private val onStepEnd: (Turn) -> Unit,
    private val onLastStepEnd: (Turn) -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())

    // Index of the step being played, or of the last one played.
    var index = 0

    // The step being played (or paused), null between steps.
    var currentStep: StepRunner? = null

    // The next step, about to follow the one just ended at index; dropping it stops the sequence.
    var pendingStep: StepRunner? = null

    // Whether the step at index has been played to its end.
    var stepCompleted = false

    // Whether the sequence stopped after the step at index to wait for the caller.
    var finished = false

    /**
     * Plays the current step, or a new one for the turn at index. False when there is none.
     */
    fun start(): Boolean {
        val step = currentStep ?: (if (index < turns.size) StepRunner(turns[index], StepCallback(this)) else null)
            ?: return false
        currentStep = step
        stepCompleted = false
        finished = false
        step.start(scene, objectsFor(step.turn), delay)
        return true
    }

    internal fun stepEnded(step: StepRunner) {
        if (step !== currentStep) return
        currentStep = null
        stepCompleted = true
        scene.unregisterAnimation(step.animation)
        if (index >= turns.size - 1) {
            onLastStepEnd(step.turn)
            return
        }
        finished = pauseBefore(index + 1)
        onStepEnd(step.turn)
        if (!finished) {
            val next = StepRunner(turns[index + 1], StepCallback(this))
            pendingStep = next
            handler.post {
                // A stop or a clear in between drops the pending step.
                if (pendingStep === next) {
                    pendingStep = null
                    index++
                    currentStep = next
                    start()
                }
            }
        }
    }

    /**
     * Stops the sequence: the playing step is paused and taken off the scene, a pending one
     * dropped.
     */
    fun clear() {
        pendingStep = null
        currentStep?.let {
            it.animation.pause()
            scene.unregisterAnimation(it.animation)
        }
        currentStep = null
    }
}

/**
 * One step of a StepSequence: rotates the turn's objects about the turn's axis by its angle, then
 * tells [callback].
 */
class StepRunner(val turn: Turn, private val callback: (StepRunner) -> Unit) {
    val animation = AnimationGroup()

    fun start(scene: Scene, objects: List<Object3D>, quarterTurnMillis: Int) {
        val values = turn.axis.getValues()
        val axis = Vector3(values[0], values[1], values[2])
        // A half turn (180) takes twice a quarter turn (90).
        val millis = (abs(turn.getDelta()).toFloat() / 90 * quarterTurnMillis).toLong()
        objects.forEach { obj ->
            animation.addAnimation(RotationAnimation(axis, turn.getDelta().toDouble()).apply {
                transformable = obj
                durationMilliseconds = millis
            })
        }
        animation.durationMilliseconds = millis
        animation.registerListener(object : IAnimationListener {
            override fun onAnimationEnd(animation: Animation) = callback(this@StepRunner)
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationUpdate(animation: Animation, interpolatedTime: Double) {}
        })
        scene.registerAnimation(animation)
        animation.play()
    }
}

/**
 * Hands a finished step back to its sequence.
 */
class StepCallback(private val sequence: StepSequence) : (StepRunner) -> Unit {
    override fun invoke(step: StepRunner) = sequence.stepEnded(step)
}
