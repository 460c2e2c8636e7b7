/*
 * Shows either a solve case chart or a statistics summary for one session inside a child
 * container, and keeps a top padding on that container. initLayout reads the session id from the
 * arguments, picks the child through showForSession and reapplies the stored padding. setTopOffset
 * can be called before or after the view exists.
 */
package app.store

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.AppConstants
import com.milerix.app.R
import app.solve.input.TimerBaseFragment
import app.solve.input.option.SolveCaseChartFragment
import app.solve.input.option.StatisticsFragment
import app.event.BackgroundManager
import app.algorithm.dao.SessionStore

class SolveChartFragment : TimerBaseFragment()
{

    override val layoutId get() = R.layout.fragment_solve_chart

    var sessionId = ""

    override fun View.initLayout()
    {
        // Missing arguments or a missing key leave sessionId empty.
        sessionId = arguments?.getString(AppConstants.dataKey, "") ?: ""
        BackgroundManager.observeScreenChanges(this, disposables, null)

        showForSession()

        // Reapplies a padding that was stored before the view existed. For example,
        // setTopOffset(48) with no view stores 48 in topPadding, and this call then sets it on
        // contentLayout.
        applyTopPadding(topPadding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setTopOffset(padding: Int) = applyTopPadding(padding)

    fun applyTopPadding(padding : Int)
    {
        val contentLayout = view?.findViewById<View>(R.id.contentLayout)
        // Without a view, paddingTop falls back to -1, so any other value is still stored in
        // topPadding even though setPadding does nothing. A padding equal to the current one
        // changes nothing.
        if ((contentLayout?.paddingTop ?: -1) != padding)
        {
            topPadding = padding
            contentLayout?.setPadding(0, padding, 0, 0)
        }
    }

    /**
     * Last requested top padding, kept so initLayout can apply it to a recreated view.
     */
    var topPadding = 0

    fun showForSession()
    {
        val session = SessionStore.findById(sessionId)
        // A session with a non-empty algorithmSessionId gets the case chart. Otherwise, including
        // when no session is found, the summary is shown.
        if (session?.algorithmSessionId?.isNotEmpty() == true)
        {
            showChart()
        }
        else
        {
            showSummary()
        }
    }

    fun showChart()
    {
        chartShown = true
        // commit throws once the host state has been saved. The retry builds a new fragment and
        // uses commitAllowingStateLoss, so that replacement may be lost on restore.
        try
        {
            val fragment : Fragment = SolveCaseChartFragment()
            fragment.arguments = Bundle().apply {
                putString(AppConstants.dataKey, sessionId)
                putInt(AppConstants.dataKey1, 0)
            }
            childFragmentManager.beginTransaction().replace(
                R.id.contentLayout,
                fragment,
                null
            ).commit()
        }
        catch (e : Exception)
        {
            val fragment : Fragment = SolveCaseChartFragment()
            fragment.arguments = Bundle().apply {
                putString(AppConstants.dataKey, sessionId)
                putInt(AppConstants.dataKey1, 0)
            }
            childFragmentManager.beginTransaction().replace(
                R.id.contentLayout,
                fragment,
                null
            ).commitAllowingStateLoss()
        }
    }

    /**
     * Records whether the chart or the summary was requested last.
     */
    var chartShown = false

    fun showSummary()
    {
        chartShown = false
        try
        {
            val fragment : Fragment = StatisticsFragment()
            fragment.arguments = Bundle().apply {
                putString(AppConstants.dataKey, sessionId)
                putInt(AppConstants.dataKey1, 0)
            }
            childFragmentManager.beginTransaction().replace(
                R.id.contentLayout,
                fragment,
                null
            ).commit()
        }
        catch (e : Exception)
        {
            val fragment : Fragment = StatisticsFragment()
            fragment.arguments = Bundle().apply {
                putString(AppConstants.dataKey, sessionId)
                putInt(AppConstants.dataKey1, 0)
            }
            childFragmentManager.beginTransaction().replace(
                R.id.contentLayout,
                fragment,
                null
            ).commitAllowingStateLoss()
        }
    }
}
