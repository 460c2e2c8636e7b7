/*
 * Plugs a square-outline colour view into the shared case-colour screen. createColorView builds
 * the view from the model it is handed and routes the view's helper listener to
 * submitSelectedColors, and the selection, reset and colour calls all forward to that view.
 * getExtraViews adds one themed switch row only when the current model's reverse has a non-empty
 * reserve. onViewsReady then registers a data binding and, when that row exists, a binding on its
 * switch, both through disposables(). createColorView must run before the forwarding methods
 * because colorView is lateinit, and getExtraViews must run before onViewsReady.
 */
package com.milerix.app.ui.algorithm.create

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.cube.core.getStringRes
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.model.layout.BeltadexModel
import app.cube.core.setSwitchAccentColor
import app.theme.ThemeManager
import app.algorithm.sq1.color.BooleanToUnitConstant
import app.algorithm.sq1.color.CheckedChangesSkipFirst
import app.algorithm.sq1.color.ColorViewRefresher
import app.algorithm.sq1.color.FirstFlagSelector
import app.algorithm.sq1.color.SwitchToggleClickListener
import app.ui.watchface.select.SquareOutlineView
import com.milerix.app.R
import com.google.android.material.switchmaterial.SwitchMaterial
import support.rx.bindData
import support.rx.bindWidgetObservable
import support.rx.initAndDispose
import support.rx.initAndDisposeWith

/**
 * Beltadex screen for case colours. The colour view is a SquareOutlineView over a BeltadexModel,
 * and an optional centre toggle row sits below it.
 */
class SetBeltadexColorActivity : SetCaseColorActivity() {

    /**
     * Set only in createColorView; getSelectedList, resetColorView and setColor throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var colorView: SquareOutlineView
    var centerToggleView: View? = null

    override fun createColorView(model: BaseRegister<*, *>): View {
        // The cast throws ClassCastException unless the base class passes a BeltadexModel.
        colorView = SquareOutlineView(this, model as BeltadexModel)
        // Each callback from the view's helper resubmits the current selection to the base class.
        colorView.helper.listener = { submitSelectedColors() }
        return colorView
    }

    override fun getSelectedList(): List<Pair<ColorMap<*>, Piece>> = colorView.selectedList

    override fun resetColorView() = colorView.clearSelection()

    override fun setColor(color: Int) = colorView.setColor(color)

    override fun getExtraViews(): List<View> {
        val reverse = viewModel().currentModel().reverse
        // isNullOrEmpty also covers a null reserve, so a model that has a reverse but no reserve
        // entries gets no toggle row, and centerToggleView stays null.
        if (reverse == null || reverse.reserve.isNullOrEmpty()) return emptyList()

        val label = getStringRes(R.string.adjust_center)
        // The switch's initial state comes from the model's isCenter flag.
        val flag = viewModel().currentModel().isCenter
        // With a null parent the row is inflated unattached; the base class receives it through
        // the returned list.
        val toggleLayout = LayoutInflater.from(this).inflate(R.layout.item_content_switch, null, false)
        toggleLayout.findViewById<TextView>(R.id.content).text = label
        val themeManager = ThemeManager.instance
        toggleLayout.findViewById<TextView>(R.id.content).setTextColor(themeManager.theme.textColor)
        toggleLayout.findViewById<SwitchMaterial>(R.id.toggle).isChecked = flag
        val toggle = toggleLayout.findViewById<SwitchMaterial>(R.id.toggle)
        toggle.setSwitchAccentColor(themeManager.theme.accentColor)
        // Clicks anywhere on the row go to SwitchToggleClickListener, which is given the whole row
        // rather than only the switch.
        toggleLayout.setOnClickListener(SwitchToggleClickListener(toggleLayout))
        // onViewsReady binds the switch only when this field is set.
        this.centerToggleView = toggleLayout
        return listOf(toggleLayout)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        viewModel().initAndDispose(disposables()) {
            bindData(
                FirstFlagSelector,
                ColorViewRefresher(this@SetBeltadexColorActivity),
                null
            )
        }
        // This is null when getExtraViews added no toggle row, so the switch binding is
        // skipped.
        if (centerToggleView != null) {
            viewModel().initAndDisposeWith(disposables()) {
                bindWidgetObservable(
                    CheckedChangesSkipFirst,
                    centerToggleView!!.findViewById<SwitchMaterial>(R.id.toggle),
                    BooleanToUnitConstant
                )
            }
        }
    }
}
