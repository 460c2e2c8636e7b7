/*
 * A String callback that picks its action by mode, with the secondary constructor wrapping the
 * activity in PuzzleActivityField, which every branch casts back. Modes 0 and 2 write the string
 * into the remark text view or the puzzle image view. Mode 1 ignores the string and rebuilds the
 * 3D puzzle from the view model's serialization and algorithm steps. It parses the state, applies
 * the algorithms, builds faces, swaps the pieces in the scene, notifies the renderer listener and
 * refreshes, in that order. Any other mode throws NullPointerException.
 */
package unnamed

import android.widget.TextView
import app.post.images.loadRoundedImage
import app.puzzle.algorithm.AlgorithmParser
import app.puzzle.algorithm.layout.PuzzleLayout
import app.puzzle.algorithm.state.PuzzleState
import app.puzzle.view.render.PieceListener
import app.puzzle.algorithm.state.parse
import app.algorithm.steps
import app.algorithm.toAlgorithm
import app.puzzle.render.buildPuzzle
import app.puzzle.render.config
import app.puzzle.render.createPieces
import app.puzzle.render.listener
import app.puzzle.render.pieces
import app.puzzle.render.puzzleState
import app.puzzle.render.refresh
import app.puzzle.render.reset
import app.puzzle.render.setListener
import com.milerix.app.R
import com.milerix.app.ui.algorithm.PuzzleActivity
import org.rajawali3d.Object3D
import org.rajawali3d.scene.Scene

// Mode 0 shows the remark, mode 1 reloads the puzzle with the model's algorithms, mode 2 loads the puzzle image.
class PuzzleStateListener(val mode: Int, val `$holder`: Any?) : Function1<String, Unit> {
    constructor(mode: Int, activity: PuzzleActivity) : this(mode, PuzzleActivityField(activity))

    override operator fun invoke(string: String) {
        when (mode) {
            0 -> (`$holder` as PuzzleActivityField).activity.findViewById<TextView>(R.id.remark).text =
                string
            1 -> {
                val fragment = (`$holder` as PuzzleActivityField).activity.puzzleFragment
                // The `!!` throws if the view model holds no value yet.
                val serialization = (`$holder` as PuzzleActivityField).activity.viewModel.value!!.serialization
                val algorithms = (`$holder` as PuzzleActivityField).activity.viewModel.value!!.algorithm.steps
                    .map { it.toAlgorithm() }
                val renderer = fragment.renderer
                // Before the fragment has a renderer, mode 1 does nothing.
                if (renderer != null) {
                    // The cast throws ClassCastException if the parser returns anything other than
                    // a PuzzleState.
                    val state = AlgorithmParser.parse(serialization) as PuzzleState
                    // The renderer is given the state object before applyAlgorithms is called on
                    // it, so the layout below reads the state after that call.
                    renderer.puzzleState = state
                    state.applyAlgorithms(algorithms)
                    renderer.buildPuzzle(
                        PuzzleLayout.of(renderer.puzzleState.puzzle(), algorithms).faces,
                        renderer.config
                    )
                    // Keep the old pieces so they can be removed from the scene after the new ones are added
                    val oldPieces = ArrayList<Object3D>()
                    // A copy is needed because the map is cleared next and refilled by
                    // createPieces.
                    for (piece in renderer.pieces.values) {
                        oldPieces.add(piece)
                    }
                    renderer.pieces.clear()
                    renderer.createPieces()
                    // Each new piece is reset and given a listener tied to this renderer before it
                    // enters the scene.
                    for (piece in renderer.pieces.values) {
                        piece.reset()
                        piece.setListener(PieceListener(renderer))
                        val scene = renderer.scene
                        scene.addChild(piece)
                    }
                    for (piece in oldPieces) {
                        renderer.scene.removeChild(piece)
                    }
                    // With no listener set, the load goes unannounced but the refresh still runs.
                    renderer.listener?.onPuzzleLoaded()
                    renderer.refresh(7)
                }
            }
            2 -> loadRoundedImage(
                (`$holder` as PuzzleActivityField).activity.findViewById(R.id.puzzleImage),
                string
            )
            else -> throw NullPointerException()
        }
    }
}
