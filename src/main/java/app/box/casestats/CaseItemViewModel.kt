/*
 * Keeps one learned-case row in step with events from the rest of the app. transformMutations
 * merges the row's own mutations with selection, proficiency and algorithm-data events that are
 * filtered to this case. reduce applies each one by changing the shared LearnedCaseModel in place
 * and returning the same object.
 */
package app.box.casestats

import android.text.TextUtils
import app.algorithm.AlgorithmList
import app.algorithm.dao.AlgorithmDataDao
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.StoreManager
import app.event.AlgorithmCaseSelectedChanged
import app.event.AlgorithmDataChanged
import app.event.SetCaseProficiency
import app.flow.toObservable
import app.glide.emptySpannable
import app.glide.emptySpannableText
import app.glide.getSelectedData
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmCase
import io.reactivex.Observable

class CaseItemViewModel(algorithmCase: AlgorithmCase) : CaseViewModel<LearnedCaseModel>(LearnedCaseModel(algorithmCase)) {

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        state as LearnedCaseModel
        when (mutation) {
            is AlgorithmCaseSelectedChanged -> {
                // Re-reads the case from the store by id, so the newly selected data is used. The
                // key is kept when no data is found.
                val newCase = StoreManager.queryFirst(AlgorithmCaseInfo.sidProperty equalTo state.caseId) as AlgorithmCase?
                val newData = if (newCase != null) newCase.getSelectedData() else null
                if (newData != null) state.dataKey = newData.sid
                val list = AlgorithmList.fromJson(newData?.serialization)
                val spannedText = list.toSpannedText()
                state.algorithmText = TextUtils.concat(emptySpannable(), spannedText, emptySpannableText())
            }
            is SetCaseProficiency -> {
                // Only exactly 100 counts as learned, so a progress of 99 hides the marker.
                state.learned = mutation.progress == 100
            }
            is AlgorithmDataChanged -> {
                state.dataKey = mutation.id
                AlgorithmDataDao.findById(mutation.id)
                val spannedText = mutation.algorithmList.toSpannedText()
                state.algorithmText = TextUtils.concat(emptySpannable(), spannedText, emptySpannableText())
            }
        }
        return state
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Each filter reads the current state when an event arrives. Once a selection change
        // updates dataKey, later data events are matched against the new key.
        val selected = toObservable(AlgorithmCaseSelectedChanged::class.java)
            .filter { (currentState() as LearnedCaseModel).caseId == it.algorithmCase.sid }
        val proficiency = toObservable(SetCaseProficiency::class.java)
            .filter { (currentState() as LearnedCaseModel).caseId == it.caseId }
        val algorithm = toObservable(AlgorithmDataChanged::class.java)
            .filter { (currentState() as LearnedCaseModel).dataKey == it.id }
        // Events carrying other ids are dropped here, before reduce sees them.
        return Observable.merge(mutation, selected, proficiency, algorithm)
    }

}
