/*
 * Lists statistics for each algorithm case of one session, taking the session id from the fragment
 * arguments. initData stores the id and then pushes Refresh, so the list is rebuilt from items2.
 * items2 looks up the session and maps each case to a StatisticsViewModel, which
 * CaseStatisticsBinder renders. Theme changes after the first also trigger Refresh.
 */
package app.solve.input.option

import android.os.Bundle
import android.view.View
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.SessionStore
import app.box.casestats.CaseStatisticsBinder
import app.box.casestats.StatisticsViewModel
import app.core.AppConstants
import app.solve.input.BaseSolveListFragment
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.Refresh
import app.store2.ViewAction
import app.store2.ViewModelState
import app.theme.Theme
import app.theme.ThemeManager
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function

class SolveCaseChartFragment : BaseSolveListFragment() {
    object RefreshMapper : Function<Theme, ViewAction> {
        override fun apply(it: Theme): ViewAction = Refresh
    }

    companion object {
    }

    var sessionId: String = ""

    override val layoutId = R.layout.fragment_solve_case_chart

    override val isLazy = true

    override fun getEvents(): Observable<ViewAction> {
        // skip(1) drops the first theme emission, so only later theme changes refresh the list.
        return ThemeManager.themes.skip(1).map(RefreshMapper)
    }

    override val items2: List<ItemViewModel<out ViewModelState>> get() {
        // An unknown or empty id yields an empty list instead of failing.
        val session = SessionStore.findById(sessionId)
            ?: return emptyList()

        val cases = AlgorithmCaseDao.findBySession(session.algorithmSessionId)
        return cases.map { case ->
            StatisticsViewModel(session.sid, case)
        }
    }

    override fun initData(layout: View) {
        super.initData(layout)
        // The id must be set before the Refresh below, since items2 reads it.
        sessionId = arguments?.getString(AppConstants.dataKey) ?: ""
        getRootModel().events.onNext(Refresh)
        applyTopPadding(arguments?.getInt(AppConstants.dataKey1) ?: 0)
    }

    override fun createItemBinder(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return CaseStatisticsBinder()
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
