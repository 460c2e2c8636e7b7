/*
 * Event controller for the case color screen. It builds its state once from a puzzle serialization
 * and a JSON case extra, and handleEvent turns arrow and degree actions into new extras lists.
 * reduce applies each mutation by editing the SetCaseColorModel in place. Branches that move the
 * puzzle first undo the current setup (shape moves plus case moves, reversed and inverted), then
 * change flags or shape, then reapply through setReverse or applyAlgorithms. Each branch that
 * changes the puzzle or extras rebuilds serialization from model and thumbnail as its last step.
 */
package app.algorithm.sq1.color

import app.event.AddArrowExtra
import app.event.SetDegree
import app.event.SetShape
import app.event.SyncEvent
import app.event.RefreshEvent3
import app.event.SetTemplate
import app.event.SetThumbnail
import app.event.SetThumbnailExtras
import app.event.SetAlgorithmsExtra
import app.event.SetArrowModel
import app.event.SetPuzzleColor
import app.flow.BaseEventController
import app.flow.algorithm.AlgorithmCaseExtra
import app.flow.algorithm.AlgorithmCaseExtraSerialization
import app.flow.algorithm.ArrowExtra
import app.flow.algorithm.CaseShape
import app.flow.algorithm.ChainCaseExtra
import app.flow.algorithm.ModelFactory
import app.flow.algorithm.IndexedCaseExtra
import app.flow.algorithm.puzzleType
import app.flow.AppConfig
import app.puzzle.algorithm.AlgorithmParser
import app.puzzle.algorithm.ReverseAlgorithm
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.billing.state.AppException
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.model2.Algorithm
import app.cube.base.moves.InvertibleAlgorithm
import app.cube.model2.CubeStructure
import app.cube.model2.StructureAlgorithm
import app.puzzle.core.model.svg.SvgPuzzleModel as CubeModel
import app.flow.algorithm.basic.Cut
import app.flow.algorithm.basic.Rotate
import app.flow.algorithm.basic.Separator
import app.cube.model.BlindAlgorithm
import app.cube.model.CubeModel as ShapeModel
import app.model.layout.BeltadexAlgorithm
import app.model.layout.BeltadexModel
import app.cube.moves.RotationMove
import app.cube.moves.SliceMove
import app.model.puzzle.PuzzleModel
import io.reactivex.Observable

/**
 * Starting state comes from a puzzle serialization and a JSON extra carrying setup moves, center,
 * flip and shape.
 */
class SetCaseColorViewModel(serialization: String, extra: String) : BaseEventController<SetCaseColorModel>()
{
    val initialModel: SetCaseColorModel = run()
    {
        // A serialization that ModelFactory cannot read stops construction with
        // NotSupportedException.
        val model = ModelFactory.create(serialization)?:throw AppException.NotSupportedException
        val puzzleType = model.model.puzzleType

        // move codes are stored flat, with -999 separating the sequences
        fun split(data: List<Int>): List<List<Int>>
        {
            var sq = ArrayList<Int>()
            val sequences = ArrayList<List<Int>>()
            data.forEach {
                val algorithm = it
                when (algorithm)
                {
                    -999 ->
                    {
                        // Leading or repeated separators never yield empty sequences: [3, 5, -999,
                        // -999, 7] splits into [3, 5] and [7].
                        if (sq.isNotEmpty())
                        {
                            sequences.add(sq)
                            sq = ArrayList()
                        }
                    }
                    else -> sq.add(algorithm)
                }
            }
            // Flushes the last run, which has no trailing separator.
            if (sq.isNotEmpty())
            {
                sequences.add(sq)
            }
            return sequences
        }

        // Any failure, such as malformed JSON or fewer than two lists in reverse, falls back to an
        // extra whose fields are all null.
        val caseExtra: AlgorithmCaseExtra = try
                    {
                        val serialized = AppConfig.gson.fromJson(extra, AlgorithmCaseExtraSerialization::class.java)
                        // Sequences the parser cannot read are dropped, and non-invertible moves
                        // are filtered out, because the reducer undoes these moves through
                        // inverse().
                        val reserve = split(serialized.reverse[0]).mapNotNull { AlgorithmParser.createMove(puzzleType, it) }
                            .filterIsInstance<InvertibleAlgorithm>()
                        val algorithms = split(serialized.reverse[1]).mapNotNull { AlgorithmParser.createMove(puzzleType, it) }
                            .filterIsInstance<InvertibleAlgorithm>()
                        AlgorithmCaseExtra(ReverseAlgorithm(reserve, algorithms),
                                           serialized.center,
                                           serialized.flip,
                                           serialized.shape?.let { CaseShape(it) })
                    }
                    catch (e: Exception)
                    {
                        AlgorithmCaseExtra(null, null, null, null)
                    }
        val reverse = caseExtra.reverse
        // An empty case move list is stored as a null reverse, so SyncEvent, RefreshEvent3,
        // SetTemplate and SetShape skip their setup work; missing shape and flags default to 0 and
        // false.
        SetCaseColorModel(model.model, model.thumbnail, serialization, model.extras,
                          if (reverse?.algorithms.isNullOrEmpty()) null else reverse,
                          caseExtra.shape?.shape ?: 0,
                          caseExtra.isCenter ?: false,
                          caseExtra.isFlip ?: false)
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation>
    {
        when
        {
            event is AddArrowExtra ->
            {
                // A zero-length arrow falls through to the base handler without touching extras.
                if (event.arrow.start != event.arrow.end)
                {
                    val extras = (currentModel() as SetCaseColorModel).extras
                    // Sending an arrow equal to one already present removes it: with extras [a,
                    // b], sending b again gives [a].
                    val indexOf = extras.indexOf(event.arrow)
                    return when
                    {
                        indexOf < 0 -> Observable.just(SetThumbnailExtras(extras + event.arrow))
                        else    -> Observable.just(SetThumbnailExtras(extras.filterIndexed { index, _ -> index != indexOf }))
                    }
                }
            }
            event is SetDegree ->
            {
                val extras = (currentModel() as SetCaseColorModel).extras
                // Only one degree extra is kept; the old one is removed and the new one appended
                // at the end.
                val index = extras.indexOfFirst { it is IndexedCaseExtra }
                return when
                {
                    index < 0 -> Observable.just(SetThumbnailExtras(extras + IndexedCaseExtra(event.degree)))
                    else      -> Observable.just(SetThumbnailExtras(extras.filterIndexed { i, _ -> i != index } + IndexedCaseExtra(event.degree)))
                }
            }
        }
        // Every other action is left to the base controller.
        return super.handleEvent(event)
    }

    /**
     * Edits the given state directly and returns that same instance.
     */
    override fun reduce(state: SetCaseColorModel, mutation: Mutation): SetCaseColorModel
    {
        val model = state as SetCaseColorModel
        when (mutation)
        {
            is SetPuzzleColor ->
            {
                // Each pair names a color map and a piece; the child with the same coordinate
                // paints that piece, and pairs with no matching child are skipped.
                for ((first, second) in mutation.list)
                {
                    val colorMap = first as ColorMap<*>
                    val piece = second as Piece
                    model.model.childModels.values.find { it.coordinate == colorMap.coordinate }?.paint(mutation.color, piece)
                }
                model.serialization = model.model.toJson(model.thumbnail)
            }
            is SetThumbnail    ->
            {
                model.thumbnail = mutation.thumbnail
                model.serialization = model.model.toJson(mutation.thumbnail)
            }
            is SetArrowModel  ->
            {
                model.arrowMode = mutation.arrow
            }
            is SetThumbnailExtras ->
            {
                // The state and the puzzle model both get the new list before re-serializing.
                model.extras = mutation.list
                model.model.extra = mutation.list
                model.serialization = model.model.toJson(model.thumbnail)
            }
            is SetAlgorithmsExtra -> {
                // All chain extras are replaced by the single flat one, or removed entirely when
                // the flat chain has no algorithms.
                model.extras = model.extras.filterNot { it is ChainCaseExtra } +
                        (if (mutation.flat.algorithms.isNotEmpty()) listOf(mutation.flat) else emptyList())
                model.model.extra = model.extras
                model.serialization = model.model.toJson(model.thumbnail)
            }
            SyncEvent -> {
                // Toggles the flip: undo the setup, apply the fixed flip sequence forward when
                // turning on or its reversed inverse when turning off, then reapply shape and case
                // moves.
                val reverse = model.reverse
                if (reverse != null)
                {
                    val shapeAlgorithms = CaseShape(model.shape).algorithms
                    // Undoing reverses the order and inverts each move: setup [A, B] is undone as
                    // [B', A'].
                    applyAlgorithms(model.model, (shapeAlgorithms + reverse.algorithms).reversed().map { it.inverse() })
                    model.isFlip = !model.isFlip
                    val flip = if (model.isFlip)
                    {
                        AlgorithmParser.parse(8, "(1,0) / (6,6) / (-1,0)").filterIsInstance<InvertibleAlgorithm>()
                    }
                    else
                    {
                        AlgorithmParser.parse(8, "(1,0) / (6,6) / (-1,0)").filterIsInstance<InvertibleAlgorithm>()
                            .reversed().map { it.inverse() }
                    }
                    applyAlgorithms(model.model, flip)
                    applyAlgorithms(model.model, shapeAlgorithms + reverse.algorithms)
                    model.serialization = model.model.toJson(model.thumbnail)
                }
            }
            RefreshEvent3 -> {
                // Toggles centering by undoing the setup, plus the reserve moves while centered,
                // then passing the setup and the new flag to setReverse.
                val reverse = model.reverse
                if (reverse != null)
                {
                    val shapeAlgorithms = CaseShape(model.shape).algorithms
                    applyAlgorithms(model.model, (shapeAlgorithms + reverse.algorithms).reversed().map { it.inverse() })
                    if (model.isCenter)
                    {
                        applyAlgorithms(model.model, reverse.reserve.reversed().map { it.inverse() })
                    }
                    model.isCenter = !model.isCenter
                    model.model.setReverse(ReverseAlgorithm(reverse.reserve, shapeAlgorithms + reverse.algorithms), model.isCenter)
                    model.serialization = model.model.toJson(model.thumbnail)
                }
            }
            is SetTemplate ->
            {
                // Nothing is undone on the incoming template; it takes the current extras, gets
                // the flip sequence only when flipped and a CubeModel, then receives the setup
                // through setReverse.
                model.model = mutation.model
                mutation.model.extra = model.extras
                val reverse = model.reverse
                if (reverse != null)
                {
                    if (model.isFlip && model.model is CubeModel)
                    {
                        applyAlgorithms(model.model,
                                        AlgorithmParser.parse(8, "(1,0) / (6,6) / (-1,0)").filterIsInstance<InvertibleAlgorithm>())
                    }
                    val shapeAlgorithms = CaseShape(model.shape).algorithms
                    model.model.setReverse(ReverseAlgorithm(reverse.reserve, shapeAlgorithms + reverse.algorithms), model.isCenter)
                }
                model.serialization = model.model.toJson(model.thumbnail)
            }
            is SetShape ->
            {
                // Undoes the setup under the old shape, plus the reserve moves while centered,
                // then records the new shape and passes its moves with the case moves to
                // setReverse.
                val reverse = model.reverse
                if (reverse != null)
                {
                    applyAlgorithms(model.model,
                                    (CaseShape(model.shape).algorithms + reverse.algorithms).reversed().map { it.inverse() })
                    if (model.isCenter)
                    {
                        applyAlgorithms(model.model, reverse.reserve.reversed().map { it.inverse() })
                    }
                    val shape = mutation.extra
                    model.shape = shape.shape
                    model.model.setReverse(ReverseAlgorithm(reverse.reserve, shape.algorithms + reverse.algorithms), model.isCenter)
                    model.serialization = model.model.toJson(model.thumbnail)
                }
            }
        }
        return model
    }

    /**
     * Returns the state built once at construction.
     */
    override fun defaultModel(): SetCaseColorModel = initialModel

    /**
     * Each model kind gets only the move types it accepts, in their original order; the first
     * matching branch wins, other moves are dropped, and a model matching no branch is left
     * unchanged.
     */
    fun applyAlgorithms(model: BaseRegister<*, *>, algorithms: List<Algorithm>)
    {
        when (model)
        {
            is CubeStructure   -> model.applyAll(algorithms.filterIsInstance<StructureAlgorithm>())
            is CubeModel       -> model.applyAll(algorithms.filter { it is Rotate || it is Cut || it is Separator })
            is ShapeModel      -> model.applyAll(algorithms.filterIsInstance<BlindAlgorithm>())
            is BeltadexModel   -> model.applyAll(algorithms.filterIsInstance<BeltadexAlgorithm>())
            is PuzzleModel     -> model.applyAll(algorithms.filter { it is SliceMove || it is RotationMove })
        }
    }
}
