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
import kotlin.math.roundToInt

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
        stepIndex = index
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

    /*
     * Undo of the last played step (PuzzleUpdateAction): while running, steps[stepIndex].turn (the
     * step turned back) is played by runner on the objects converter gives; when it ends, that
     * step becomes the next one to play, and undoEnd (or undoComplete, once no played step is
     * left) is told the turn.
     */

    // Index of the last step played to its end, -1 before the first.
    @JvmField
    var stepIndex = -1

    // Cleared while an undo turns a step back, so a second undo waits for it.
    @JvmField
    var running = true

    @JvmField
    var undoEnd: ((Turn) -> Unit)? = null

    @JvmField
    var undoComplete: ((Turn) -> Unit)? = null

    @JvmField
    val steps: List<UndoStep> = turns.map { UndoStep(it) }

    @JvmField
    var runner: StepRunner? = null

    @JvmField
    val converter = TurnObjects(objectsFor)

    fun getScene(): Scene = scene

    internal fun undoEnded(step: StepRunner) {
        if (step !== runner) return
        runner = null
        scene.unregisterAnimation(step.animation)
        index = stepIndex
        stepIndex--
        stepCompleted = false
        finished = false
        currentStep = null
        running = true
        if (stepIndex >= 0) {
            undoEnd?.invoke(step.turn)
        } else {
            undoComplete?.invoke(step.turn)
        }
    }
}

/**
 * A step as undo plays it: turn is the step's turn inverted.
 */
class UndoStep(private val step: Turn) {
    val turn: Turn
        get() = step.inverse()
}

/**
 * The scene objects a turn moves.
 */
class TurnObjects(private val objectsFor: (Turn) -> List<Object3D>) {
    fun c(turn: Turn): List<Object3D> = objectsFor(turn)
}

/**
 * Hands a finished undo step back to its sequence.
 */
class StepFinishListener(private val sequence: StepSequence) : (StepRunner) -> Unit {
    override fun invoke(step: StepRunner) = sequence.undoEnded(step)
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

    /**
     * Plays the turn over millis ms (the time already scaled to the turn's size).
     */
    fun start(scene: Scene, objects: List<Object3D>, millis: Float) =
        start(scene, objects, (millis * 90 / abs(turn.getDelta())).roundToInt())
}

/**
 * Hands a finished step back to its sequence.
 */
class StepCallback(private val sequence: StepSequence) : (StepRunner) -> Unit {
    override fun invoke(step: StepRunner) = sequence.stepEnded(step)
}
