package app.algorithm.sq1.color

import app.flow.algorithm.AlgorithmCase2
import app.flow.algorithm.CaseShape
import app.flow.algorithm.ModelFactory
import app.puzzle.algorithm.ReverseAlgorithm
import app.puzzle.core.model.svg.SquarePiece
import app.puzzle.core.model.svg.SvgPuzzleModel
import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity
import puzzle.cube.notation.Turn

/** The square-1 colour screen, whose case the shape dialog offers other shapes for. */
typealias SolutionHolder = SetSQ1ColorActivity

/** The screen itself, as the dialog's context. */
val SolutionHolder.activity: SetSQ1ColorActivity
    get() = this

/**
 * The case as the shape dialog starts from: [pieces] are the square-1 with the shape and reverse
 * setup undone (as SetShape undoes them), [solution] the reverse setup, [colors] the thumbnail
 * header the previews are serialized with.
 */
class Sq1ShapeState(val pieces: List<SquarePiece>, val solution: ReverseAlgorithm?, val colors: AlgorithmCase2)

/** The current case of the screen's view model, read when value is taken. */
val SolutionHolder.model: Lazy<Sq1ShapeState>
    get() = lazy {
        val state = viewModel.currentModel
        // A copy, so that undoing the setup leaves the screen's model alone
        val puzzle = ModelFactory.create(state.serialization)?.model as SvgPuzzleModel
        state.reverse?.let { reverse ->
            viewModel.applyAlgorithms(puzzle, (CaseShape(state.shape).steps + reverse.algorithms).reversed().map { it.inverse() })
            if (state.isCenter) {
                viewModel.applyAlgorithms(puzzle, reverse.reserve.reversed().map { it.inverse() })
            }
        }
        Sq1ShapeState(puzzle.colorMaps, state.reverse, state.thumbnail)
    }

/**
 * The pieces of the square-1; setting them moves this model's pieces to the places and colours of
 * the given ones (which come from another SvgPuzzleModel, in the same order).
 */
var SvgPuzzleModel.pieces: List<SquarePiece>
    get() = colorMaps
    set(value) {
        colorMaps.zip(value).forEach { (piece, from) ->
            piece.coordinate = from.coordinate
            piece.colors = from.colors.toMutableMap()
        }
        childModels.clear()
        colorMaps.forEach { childModels[it.coordinate] = it }
    }

/** The pieces [step] carries: empty when the square-1 cannot make it. */
fun SvgPuzzleModel.getPieceCycles(step: Turn): List<SquarePiece> = movedBy(step)

/** Turns the square-1 by [step] of the setup being replayed; false when it cannot be made. */
fun SvgPuzzleModel.inverse(step: Turn): Boolean = apply(step)

/** The case serialization the preview image is drawn from. */
fun SvgPuzzleModel.getPrefix(header: AlgorithmCase2): String = toJson(header)
