/*
 * Plugs a grid colour view over an SvgPuzzleModel into the shared case-colour screen. It forwards
 * selection, reset and colour calls to that view and resubmits the selection on every helper
 * callback. getExtraViews builds a degree row and a flip switch row on each call, plus a shape row
 * only when the current model's reverse is non-null. onViewsReady then binds data streams and
 * clicks to those rows through disposables(). refreshColorView rebuilds the drawn pieces in place
 * once the view exists. createColorView and getExtraViews must both run before onViewsReady, which
 * reads colorView, degreeLayout and flipLayout.
 */
package com.milerix.app.ui.algorithm.create

import android.view.View
import app.cube.core.getStringRes
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.puzzle.core.model.svg.SvgPuzzleModel
import app.algorithm.sq1.color.BooleanToUnitNotifier
import app.algorithm.sq1.color.ColorNameLabelProvider
import app.cube.main.ui.algorithm.color.DegreeClicksTransform
import app.algorithm.sq1.color.DegreeLabelBuilder
import app.cube.main.ui.algorithm.color.FlipCheckedChangesSkipFirst
import app.algorithm.sq1.color.RefreshOnToggle
import app.algorithm.sq1.color.SecondFlagSelector
import app.algorithm.sq1.color.ShowAngleDialog
import app.algorithm.sq1.color.ShowShapeDialog
import app.algorithm.sq1.color.SkipFirstTransform
import app.algorithm.sq1.color.StringStreamSkipOne
import app.algorithm.sq1.color.ViewClicksTransform
import app.ui.watchface.select.WatchFaceGridView
import com.milerix.app.R
import com.google.android.material.switchmaterial.SwitchMaterial
import support.rx.bindData
import app.work.rx.bindWidgetAction
import support.rx.bindWidgetObservable
import support.rx.initAndDispose
import support.rx.initAndDisposeWith
import unnamed.DegreeValueSetter

class SetSQ1ColorActivity : SetCaseColorActivity() {

    /**
     * Null unless getExtraViews saw a non-null reverse; onViewsReady binds shape clicks only when
     * this is set.
     */
    var shapeLayout: View? = null
    /**
     * degreeLayout and flipLayout are assigned in getExtraViews. onViewsReady reads both, and
     * reading a lateinit before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var degreeLayout: View
    lateinit var flipLayout: View
    lateinit var colorView: WatchFaceGridView

    override fun createColorView(model: BaseRegister<*, *>): View {
        colorView = WatchFaceGridView(this, model as SvgPuzzleModel)
        colorView.helper.listener = { submitSelectedColors() }
        return colorView
    }

    override fun getSelectedList(): List<Pair<ColorMap<*>, Piece>> = colorView.selectedList

    override fun resetColorView() = colorView.reset()

    override fun setColor(color: Int) = colorView.setColor(color)

    override fun getExtraViews(): List<View> {
        // Both rows are built on every call, even when only the degree row is returned, so the
        // lateinit fields are assigned whichever branch below is taken.
        degreeLayout = createTextArrowItem(this, getStringRes(R.string.adjust_degree), "")
        // The flip switch starts from the model's isFlip value.
        flipLayout = createSwitchItem(
            this,
            getStringRes(R.string.flip),
            viewModel().currentModel().isFlip
        )

        // Example: with a reverse the rows come out as shape, flip, degree, in that order; without
        // one only the degree row is shown.
        return if (viewModel().currentModel().reverse != null) {
            shapeLayout = createTextArrowItem(this, getStringRes(R.string.shape), "")
            listOf(shapeLayout!!, flipLayout, degreeLayout)
        } else {
            listOf(degreeLayout)
        }
    }

    // Rebuilds the drawn pieces from the current model and clears the selection
    override fun refreshColorView() {
        // The first call, from initData, creates the view.
        if (!::colorView.isInitialized) return super.refreshColorView()
        colorView.models.clear()
        // The model list is emptied before buildModels rebuilds it from the view's current width,
        // which is 0 if the view has not been laid out yet.
        colorView.buildModels(colorView.width, colorView.model)
        colorView.reset()
        // invalidate then schedules a redraw of the rebuilt pieces.
        colorView.invalidate()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        viewModel().initAndDispose(disposables()) {
            bindData(
                DegreeLabelBuilder,
                DegreeValueSetter(0, this@SetSQ1ColorActivity),
                null
            )
            // This is the same setter type as above; the two are told apart only by their first
            // argument, 1 here and 0 there.
            bindData(
                ColorNameLabelProvider(this@SetSQ1ColorActivity),
                DegreeValueSetter(1, this@SetSQ1ColorActivity),
                StringStreamSkipOne
            )
            bindData(
                SecondFlagSelector,
                RefreshOnToggle(this@SetSQ1ColorActivity),
                SkipFirstTransform
            )
        }

        if (shapeLayout != null) {
            viewModel().initAndDisposeWith(disposables()) {
                bindWidgetAction(
                    ViewClicksTransform,
                    shapeLayout!!,
                    ShowShapeDialog(this@SetSQ1ColorActivity)
                )
            }
        }

        // Degree clicks and the flip switch are bound on every run, unlike the shape row, because
        // both layouts always exist after getExtraViews.
        viewModel().initAndDisposeWith(disposables()) {
            bindWidgetAction(
                DegreeClicksTransform,
                degreeLayout,
                ShowAngleDialog(this@SetSQ1ColorActivity)
            )
            bindWidgetObservable(
                FlipCheckedChangesSkipFirst,
                flipLayout.findViewById<SwitchMaterial>(R.id.toggle),
                BooleanToUnitNotifier
            )
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
