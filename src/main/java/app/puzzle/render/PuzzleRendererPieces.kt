package app.puzzle.render

import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.puzzle.algorithm.state.PuzzleState
import app.puzzle.view.PuzzleFragment.Companion.IDLE_STATE
import org.rajawali3d.materials.Material

/*
 * The renderer under the names the puzzle state listener uses: the state is the model, the
 * pieces are the scene objects, and a rebuild goes as in updateModel (the running sequence is
 * cleared, new objects are built and given materials, then the renderer is idle).
 */

@Suppress("UNCHECKED_CAST")
var PuzzleRenderer<*, *, *>.puzzleState: PuzzleState
    get() = PuzzleState(model)
    set(value) {
        (this as PuzzleRenderer<BaseRegister<ColorMap<Piece>, Piece>, ColorMap<Piece>, Piece>).model =
            value.puzzle() as BaseRegister<ColorMap<Piece>, Piece>
    }

/**
 * The renderer's variant, which its objects are built for.
 */
val PuzzleRenderer<*, *, *>.config: Int
    get() = variantId

/**
 * Takes faces as the model to draw; the running sequence is cleared first. config is the
 * renderer's own variant.
 */
fun PuzzleRenderer<*, *, *>.buildPuzzle(faces: BaseRegister<*, *>, config: Int) {
    controller?.clear()
    puzzleState = PuzzleState(faces)
}

val PuzzleRenderer<*, *, *>.pieces: MutableMap<*, SurfaceModelObject<*, *>>
    get() = objects

fun PuzzleRenderer<*, *, *>.createPieces() = createObjects()

/**
 * Builds the piece's meshes again from its model.
 */
fun SurfaceModelObject<*, *>.reset() = build()

fun SurfaceModelObject<*, *>.setListener(listener: (MaterialKey) -> Material) = applyMaterials(listener)

/**
 * Told once a rebuilt puzzle is in the scene: the renderer is idle again.
 */
class PuzzleLoadListener(private val renderer: PuzzleRenderer<*, *, *>) {
    fun onPuzzleLoaded() {
        renderer.state = IDLE_STATE
    }
}

val PuzzleRenderer<*, *, *>.listener: PuzzleLoadListener?
    get() = PuzzleLoadListener(this)

/**
 * Reports state to the renderer's listener (see PuzzleRenderer.state).
 */
fun PuzzleRenderer<*, *, *>.refresh(state: Int) {
    this.state = state
}
