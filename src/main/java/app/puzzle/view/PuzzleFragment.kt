/*
 * Hosts a puzzle renderer in a transparent Rajawali SurfaceView running at 60 frames per second,
 * and drives its playback. onCreateView chooses the renderer class from the type of puzzle that
 * RegisterFactory builds out of the "data" argument; without that argument it shows a
 * CubeStructure of size 3. The fragment passes the renderer's state changes on to its own
 * listener. The playback methods all act on the renderer's controller and state, so they do
 * nothing while renderer is null. The companion holds the argument factory and the state codes
 * that PuzzleRenderer uses.
 */
package app.puzzle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cube.RegisterFactory
import app.puzzle.algorithm.AlgorithmParser
import puzzle.cube.notation.Notation
import app.cube.model.CubeModel
import app.cube.moves.CubeModel as MovesCubeModel
import app.model.layout.BeltadexModel
import app.cube.model2.CubeStructure
import com.milerix.base.algorithm.sq1.SvgPuzzleModel
import app.puzzle.render.PuzzleRenderer
import app.puzzle.render.StepCallback
import app.puzzle.render.StepRunner
import app.cube.layout.MapOverlayLayer
import app.cube.corner.CubeScene
import app.beltadex.mesh.EquilateralScene
import app.cube.view2.BlankRenderer
import app.cube.sq1.Sq1View
import org.rajawali3d.materials.MaterialManager
import org.rajawali3d.materials.textures.TextureManager
import org.rajawali3d.view.SurfaceView

class PuzzleFragment : Fragment() {

    @JvmField
    var renderer: PuzzleRenderer<*, *, *>? = null
    var stateListener: ((Int) -> Unit)? = null
    private lateinit var puzzleView: SurfaceView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        puzzleView = SurfaceView(inflater.context)
        puzzleView.apply {
            setFrameRate(60.0)
            setTransparent(true)
        }
        // The keys match newInstance: "data" holds the serialization, "data1" the algorithm and
        // "data2" the int given to every renderer constructor.
        val data = arguments?.getString("data") ?: ""
        var data2 = arguments?.getString("data1")
        val data3 = arguments?.getInt("data2") ?: 0

        renderer = when {
            // If RegisterFactory returns a type not listed here, renderer stays null and the view
            // is returned with no surface renderer.
            data.isNotEmpty() -> {
                val puzzle = RegisterFactory.create(data)
                when (puzzle) {
                    is CubeModel -> MapOverlayLayer(inflater.context, data3, puzzle)
                    is SvgPuzzleModel -> Sq1View(inflater.context, data3, puzzle)
                    is MovesCubeModel -> CubeScene(inflater.context, data3, puzzle)
                    is BeltadexModel -> EquilateralScene(inflater.context, data3, puzzle)
                    is CubeStructure -> BlankRenderer(inflater.context, data3, puzzle)
                    else -> null
                }
            }

            else -> {
                val puzzle = CubeStructure(3)
                BlankRenderer(inflater.context, data3, puzzle)
            }
        }

        // The fragment's listener is read at call time, so it can be set or replaced after the
        // view exists.
        renderer?.stateListener = {
            stateListener?.invoke(it)
        }

        renderer?.let {
            puzzleView.setSurfaceRenderer(it)
        }
        return puzzleView
    }

    companion object {

        fun newInstance(
            serialization: String,
            algorithm: String,
            data3: Int
        ): PuzzleFragment {
            val puzzle = PuzzleFragment()
            val args = Bundle()
            args.putString("data", serialization)
            args.putString("data1", algorithm)
            args.putInt("data2", data3)
            puzzle.arguments = args
            return puzzle
        }


        /**
         * These values are distinct but not in playback order (SETTING is 5, SMART is 6), and the
         * code here only compares them for equality.
         */
        const val DEFAULT_STATE = 0
        const val IDLE_STATE = 1
        const val STEP_STATE = 2
        const val SOLVED_STATE = 3
        const val READY_STATE = 4
        const val SMART_STATE = 6
        const val SETTING_STATE = 5
        const val COMPLETE_STATE = 7

        const val INTERNAL_STATE = 8
        const val STOP_STATE = 10
    }

    /**
     * Drops the queued step, pauses the current animation and sets SOLVED_STATE, which play()
     * resumes through nextStep.
     */
    fun stop() {
        renderer?.apply {
            controller?.let { ctrl ->
                ctrl.pendingStep = null
                // Pause the animation of the step currently being played
                ctrl.currentStep?.let {
                    it.animation.pause()
                }
            }
            state = SOLVED_STATE
        }
    }

    /**
     * Saves the list for play(), then flattens it into turns paced by delay. The state becomes
     * STEP_STATE only if start() returns true.
     */
    fun setAlgorithms(algorithms: List<Notation>) {
        lastAlgorithms = algorithms
        renderer?.apply {
            startController(
                AlgorithmParser.flatten(algorithms),
                delay,
            )
            val ctrl = controller
            if (ctrl != null && ctrl.start()) {
                state = STEP_STATE
            }
        }
    }

    fun nextStep() {
        renderer?.apply {
            // SMART_STATE passes through READY_STATE so that listeners see READY and then STEP,
            // the same as in the controller's own callback.
            if (state == SMART_STATE) {
                state = READY_STATE
            }
            state = STEP_STATE
            controller?.let { ctrl ->
                // Move past the step that was already played
                if (ctrl.stepCompleted || ctrl.pendingStep != null) {
                    ctrl.index++
                }
                ctrl.pendingStep = null
                val step = ctrl.currentStep
                if (step == null) {
                    // Past the last turn, currentStep is set to null before start().
                    ctrl.currentStep = if (ctrl.index < ctrl.turns.size) {
                        StepRunner(ctrl.turns[ctrl.index], StepCallback(ctrl))
                    } else {
                        null
                    }
                    ctrl.start()
                } else {
                    step.animation.play()
                }
            }
        }
    }

    /**
     * Each turn is inverted and the order reversed, so [R, U] becomes [U', R']. With no controller
     * the list is empty. The sequence is paced by duration.
     */
    fun submit() {
        renderer?.apply {
            // Play the inverse of the current turns in reverse order
            startController(
                controller?.turns?.map { it.inverse() }?.reversed() ?: emptyList(),
                duration
            )
            controller?.start()
            state = COMPLETE_STATE
        }
    }

    /**
     * Sets the default for future sequences and also the running controller.
     */
    fun setDelay(v: Int) {
        renderer?.apply {
            delay = v
            controller?.delay = v
        }
    }

    // The algorithms last given to setAlgorithms, so play() can start them again once idle.
    private var lastAlgorithms: List<Notation> = emptyList()

    /**
     * Pauses the playing step (see stop).
     */
    fun pause() = stop()

    /**
     * Goes on from where the puzzle is: idle starts the algorithms again, a stopped or paused
     * sequence plays its next step, and a finished one is turned back (submit).
     */
    fun play() {
        // A null renderer counts as IDLE_STATE; states not listed here, such as STEP_STATE or
        // COMPLETE_STATE, do nothing.
        when (renderer?.state ?: IDLE_STATE) {
            IDLE_STATE -> setAlgorithms(lastAlgorithms)
            SOLVED_STATE, SMART_STATE -> nextStep()
            INTERNAL_STATE -> submit()
        }
    }

    // The renderer under the name the algorithm player uses: it holds the step filter and the
    // pace of turning back (resetSpeed).
    val controller: PuzzleRenderer<*, *, *>? get() = renderer

    fun setSpeed(v: Int) = setDelay(v)

    // The names ReconstructionAction uses: going on with the next step, and turning back.
    fun startSolving() = nextStep()

    fun replay() = submit()

    /**
     * The listener is detached first so that later state changes no longer reach the fragment;
     * then the controller is cleared and the renderer is unregistered from the texture and
     * material managers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        renderer?.stateListener = null
        TextureManager.getInstance()
        MaterialManager.getInstance()
        renderer?.controller?.clear()
        renderer?.controller = null
        TextureManager.getInstance().unregisterRenderer(renderer)
        MaterialManager.getInstance().unregisterRenderer(renderer)
    }

    /**
     * The SurfaceView follows the fragment's lifecycle, so rendering pauses and resumes with it.
     */
    override fun onPause() {
        super.onPause()
        puzzleView.onPause()
    }

    override fun onResume() {
        super.onResume()
        puzzleView.onResume()
    }
}
