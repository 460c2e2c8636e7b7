/*
 * Drives the puzzle screen over a list of algorithm cases. Either constructor loads the cases and
 * session info from the object store and builds the starting PuzzleModel. Navigation events walk
 * the case list and emit CaseSelected, and reduce mutates the single PuzzleModel in place for
 * status, selection and proficiency. Outside events from toObservable streams are filtered against
 * the current model and merged into the mutation stream. stepIndexes gives each unrolled turn a
 * step number that drives highlighting.
 */
package app.algorithmlist

import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmSession
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.AlgorithmSessionInfo
import app.box.meta.StoreManager
import app.event.AlgorithmCaseSelectedChanged
import app.event.AlgorithmDataChanged
import app.event.BackEvent2
import app.event.CaseSelected
import app.event.PlainEventE
import app.event.SetCaseProficiency
import app.event.SetPuzzleStatus
import app.event.Setting
import app.ads.AdManager
import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.algorithm.dao.AlgorithmDataDao
import cube.trainer.app.glide.emptySpannable
import cube.trainer.app.glide.emptySpannableText
import cube.trainer.app.glide.getCaseProgress
import cube.trainer.app.glide.getSelectedData
import cube.trainer.app.glide.getSelectedId
import cube.trainer.app.migration.AlgorithmService
import app.migration.SessionManager
import app.flow.BaseEventController
import app.algorithm.AlgorithmList
import puzzle.cube.notation.Group
import puzzle.cube.notation.Notation
import puzzle.cube.notation.Turn
import app.puzzle.algorithm.AlgorithmParser
import app.storage.Prefs
import cube.trainer.flow.toObservable
import io.reactivex.Observable

class PuzzleViewModel : BaseEventController<ViewModelState> {

    /**
     * Read once at construction, so a later change to the step-by-step setting does not affect
     * this instance; it decides which status change advances a step and how a newly selected case
     * is shown.
     */
    val training = Prefs.get(Setting.AlgorithmStepByStepSetting) as Boolean
    val cases: List<AlgorithmCase>
    val sessionProgress: Int
    val sessionTitle: String
    val initialModel: PuzzleModel

    constructor(caseIds: List<String>) : super() {
        // Ids with no stored case for the current user are dropped by mapNotNull, so cases may be
        // shorter than caseIds but keeps their order.
        cases = caseIds.mapNotNull { id ->
            StoreManager.boxFor(AlgorithmCase::class.java)
                .query()
                .equal(AlgorithmCaseInfo.sessionId, SessionManager.userId)
                .equal(AlgorithmCaseInfo.sidProperty, id)
                .build().findFirst()
        }
        // Needs at least one resolved case, since last() throws on an empty list; the last case's
        // session gives the title (empty if none) and progress (1 if none).
        val last = cases.last()
        val session = StoreManager.boxFor(AlgorithmSession::class.java)
            .query()
            .equal(AlgorithmSessionInfo.sessionId, SessionManager.userId)
            .equal(AlgorithmSessionInfo.sidProperty, last.sessionId)
            .build().findFirst()
        sessionProgress = session?.puzzle ?: 1
        sessionTitle = session?.name ?: ""
        initialModel = buildModel(cases.last())
    }

    constructor(sessionId: String, caseId: String, isTraining: Boolean) : super() {
        // Concatenates the case lists of every map value in the map's iteration order, which is
        // the order previous and next navigation walks.
        cases = AlgorithmService.getCases(sessionId, isTraining).values
            .fold(emptyList<AlgorithmCase>()) { acc, list -> acc + list }
        val session = StoreManager.boxFor(AlgorithmSession::class.java)
            .query()
            .equal(AlgorithmSessionInfo.sessionId, SessionManager.userId)
            .equal(AlgorithmSessionInfo.sidProperty, sessionId)
            .build().findFirst()
        sessionProgress = session?.puzzle ?: 1
        sessionTitle = session?.name ?: ""
        // An unknown caseId falls back to the last case.
        initialModel = buildModel(cases.firstOrNull { it.key == caseId } ?: cases.last())
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        // PlainEventE moves to the previous case and BackEvent2 to the next, each calling
        // AdManager.showInterstitialIfReady(2) first; at either end the event goes to the base
        // handler.
        return if (event == PlainEventE) {
            val caseIds = cases.map { c -> c.key }
            // If the shown id is not in the list, indexOf gives -1 and this branch hands the event
            // on.
            val index = caseIds.indexOf((currentModel() as PuzzleModel).id)
            if (index > 0) {
                AdManager.showInterstitialIfReady(2)
                Observable.just(CaseSelected(cases[index - 1]))
            } else {
                super.handleEvent(event)
            }
        } else if (event == BackEvent2) {
            val caseIds = cases.map { c -> c.key }
            val index = caseIds.indexOf((currentModel() as PuzzleModel).id)
            // With index -1 this still holds and selects cases[0]; at the last case, index equals
            // size - 1 and the event is handed on.
            if (index < cases.size - 1) {
                AdManager.showInterstitialIfReady(2)
                Observable.just(CaseSelected(cases[index + 1]))
            } else {
                super.handleEvent(event)
            }
        } else {
            super.handleEvent(event)
        }
    }

    override fun reduce(model: ViewModelState, param: Mutation): ViewModelState {
        val currentModel = model as PuzzleModel

        when {
            param is SetPuzzleStatus -> {
                // Branches compare against the status before this mutation, which is overwritten
                // only at the end, and the first match wins; with training on, status 2 followed
                // by 6 moves index from 0 to 1.
                if (!training && currentModel.status == 2 && param.status == 4) {
                    currentModel.index++
                } else if (training && currentModel.status == 2 && param.status == 6) {
                    currentModel.index++
                } else if ((currentModel.status == 6 && param.status == 9) || param.status == 10) {
                    currentModel.index--
                } else if (param.status == 1)
                    currentModel.index = 0
                else if (param.status == 7) {
                    currentModel.index = currentModel.steps.size - 1
                }

                // Nothing here clamps index, so it must stay inside steps for this read.
                currentModel.spanned =
                    currentModel.algorithm.toHighlightedText(currentModel.steps[currentModel.index])
                currentModel.status = param.status
            }
            param is CaseSelected -> {
                // Resets to the chosen case: index back to 0, algorithm reparsed from the case's
                // selected data, and steps recomputed before they are read below.
                val id = getSelectedId(param.algorithmCase)

                currentModel.index = 0
                currentModel.id = param.algorithmCase.key
                currentModel.selectedId = id
                currentModel.serialization = param.algorithmCase.serialization
                currentModel.algorithm = AlgorithmList.fromJson(getSelectedData(param.algorithmCase)?.serialization)
                currentModel.steps = stepIndexes(currentModel.algorithm)
                // Training highlights the first step; otherwise the whole algorithm is shown
                // without a highlighted step.
                currentModel.spanned = if (training) {
                    currentModel.algorithm.toHighlightedText(currentModel.steps[currentModel.index])
                } else {
                    currentModel.algorithm.toSpannedText()
                }
                currentModel.proficiency = param.algorithmCase.getCaseProgress()
                currentModel.prefix = emptySpannable()
                currentModel.suffix = emptySpannableText()
                currentModel.remark = param.algorithmCase.remark

            }
            param is SetCaseProficiency -> {
                currentModel.proficiency = param.progress
            }
        }

        // Returns the instance it was given, mutated in place rather than copied.
        return currentModel
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Reacts only to selection changes for the shown case, and only when the newly selected
        // data differs from what is shown.
        val selectMutation = toObservable(AlgorithmCaseSelectedChanged::class.java)
            .filter {
                it.algorithmCase.key == (currentModel() as PuzzleModel).id &&
                        (currentModel() as PuzzleModel).selectedId !=
                        getSelectedId(it.algorithmCase)
            }
            .map(AlgorithmSelectMapper)
        // Proficiency updates for the shown case pass straight through as mutations, but only when
        // the value actually changes.
        val progressMutation = toObservable(SetCaseProficiency::class.java)
            .filter {
                it.caseId == (currentModel() as PuzzleModel).id &&
                        (currentModel() as PuzzleModel).proficiency != it.progress
            }
        val algorithmDataMutation = toObservable(AlgorithmDataChanged::class.java)
            .filter {
                // Matches the changed data against the selected data id, then CaseFromLinkMapper
                // looks the case up by the event's caseId and re-selects it, or emits nothing if
                // it is gone.
                it.id == (currentModel() as PuzzleModel).selectedId
            }
            .flatMap(CaseFromLinkMapper, false, Int.MAX_VALUE)

        return Observable.merge(
            mutation, selectMutation,
            progressMutation, algorithmDataMutation
        )
    }

    override fun defaultModel(): ViewModelState {
        return initialModel
    }

    /**
     * Clamps i to the last step: with steps [0, 0, 1, 2], i = 2 gives 1 and any i of 3 or more
     * gives 2; an empty list gives 0.
     */
    fun stepValueAt(i: Int): Int {
        val currentModel = currentModel() as PuzzleModel
        return when {
            currentModel.steps.isEmpty() -> 0
            i + 1 < currentModel.steps.size -> {
                currentModel.steps[i]
            }
            else -> {
                currentModel.steps[currentModel.steps.size - 1]
            }
        }
    }

    fun buildModel(algorithmCase: AlgorithmCase): PuzzleModel {
        val caseStatus = AlgorithmCaseStatusInfo.findById(algorithmCase.key)
        // Prefers the data that the case status marks as selected, falling back to the case's
        // latest data when there is no status or that data is missing.
        val algorithmData = if (caseStatus != null) {
            AlgorithmDataDao.findById(caseStatus.selected)
                ?: AlgorithmDataDao.findLatestByCase(algorithmCase.key)
        } else {
            AlgorithmDataDao.findLatestByCase(algorithmCase.key)
        }
        val algorithm = AlgorithmList.fromJson(algorithmData?.serialization)
        val steps = stepIndexes(algorithm)

        // Without data the selected id is empty, and without a status proficiency is 0; index and
        // status keep their defaults of 0 and 1, and the text starts highlighted at step value 0.
        return PuzzleModel(
            algorithmCase.key,
            algorithmData?.key ?: "",
            algorithmCase.serialization,
            algorithm,
            emptySpannable(),
            emptySpannableText(),
            algorithm.toHighlightedText(0),
            steps,
            caseStatus?.progress ?: 0,
            algorithmCase.remark
        )
    }

    /**
     * The current model (the default one until the first model arrives).
     */
    val state: PuzzleModel
        get() = currentModel() as PuzzleModel

    /**
     * The last model that reached the main thread, null before the first one.
     */
    val value: PuzzleModel?
        get() = latestModel as PuzzleModel?

    companion object {

        // Gives every turn of the unrolled algorithm the index of its step;
        // a notation seen before reuses the index it got the first time.
        fun stepIndexes(algorithm: AlgorithmList): List<Int> {
            val flatTurnsIndexes = ArrayList<Int>()
            val notation = algorithm.algorithms.map { it.algorithm }
            val unrolled = AlgorithmParser.unrollLoops(notation)
            val groupIndexes = mutableMapOf<Notation, Int>()
            var index = 0
            unrolled.forEach {
                // Keyed by Notation equality and looked up before the type check; unrolled [R, U,
                // R] gives [0, 1, 0]. Notations that are neither Turn nor Group add nothing and
                // leave index unchanged.
                val groupIndex = groupIndexes[it]

                if (it is Turn) {
                    if (groupIndex != null) {
                        flatTurnsIndexes.add(groupIndex)
                    } else {
                        groupIndexes[it] = index
                        flatTurnsIndexes.add(index)
                        index++
                    }
                } else if (it is Group) {
                    // Only a group's direct Turn children are counted, and they share one index; a
                    // new group of 3 turns met at index 1 adds [1, 1, 1] and moves index to 2.
                    val groupTurnsCount = it.algorithms.filterIsInstance<Turn>().size
                    if (groupIndex != null) {
                        for (i in 0 until groupTurnsCount) {
                            flatTurnsIndexes.add(groupIndex)
                        }
                    } else {
                        groupIndexes[it] = index
                        for (i in 0 until groupTurnsCount) {
                            flatTurnsIndexes.add(index)
                        }
                        index++
                    }
                }
            }
            return flatTurnsIndexes
        }
    }
}
