/*
 * Megaminx variant of the colour screen. It shows the model as a CubeModel in an OutlineView whose
 * helper listener calls submitSelectedColors, and selection and painting are passed on to that
 * view. The only extra row is an adjust-center switch, added when the reverse reserve list is
 * non-empty. After the base bindings, onViewsReady refreshes the colour view on CaseFlagGetter
 * state and binds the switch when it exists.
 */
package com.milerix.app.ui.algorithm.create

import android.view.View
import com.milerix.app.R
import com.google.android.material.switchmaterial.SwitchMaterial
import app.algorithm.sq1.color.CaseFlagGetter
import app.algorithm.sq1.color.ColorViewRefreshAction
import app.algorithm.sq1.color.CenterSwitchMapper
import app.algorithm.sq1.color.BooleanToUnitMapper
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.model.CubeModel
import app.ui.watchface.select.OutlineView
import app.work.rx.bindActions
import app.work.rx.bindViewModel
import app.work.rx.bindWidgetObservable
import app.work.rx.onState
import app.flow.getStringRes

/**
 * 设置Megaminx公式配色
 */
class SetMegaminxColorActivity : SetCaseColorActivity() {

    /**
     * 颜色视图
     */
    lateinit var colorView: OutlineView

    /**
     * 是否调整中心
     */
    var centerView: View? = null

    /**
     * 创建颜色视图
     * @param register 注册表
     * @return 颜色视图
     */
    override fun createColorView(register: BaseRegister<*, *>): View {
        // The cast throws ClassCastException if the model is not a CubeModel; every refresh
        // replaces colorView.
        colorView = OutlineView(this, register as CubeModel).apply {
            helper.listener = {
                submitSelectedColors()
            }
        }
        return colorView
    }

    /**
     * 获取选中的颜色列表
     * @return 选中的颜色列表（颜色映射和点位的映射对）
     */
    override fun getSelectedList(): List<Pair<ColorMap<*>, Piece>> {
        return colorView.selectedList
    }

    /**
     * 重置颜色视图
     */
    override fun resetColorView() {
        // The selection is cleared in the helper, then the view is invalidated so it redraws with
        // the cleared state.
        colorView.helper.clearSelection()
        colorView.invalidate()
    }

    /**
     * 设置颜色
     * @param color 颜色值
     */
    override fun setColor(color: Int) {
        colorView.setColor(color)
    }

    /**
     * 获取额外的视图列表
     * @return 额外的视图列表
     */
    override fun getExtraViews(): List<View> {
        return viewModel.currentModel.reverse?.reserve?.run {
            if (isNotEmpty()) {
                centerView = createSwitchItem(
                    this@SetMegaminxColorActivity,
                    getStringRes(R.string.adjust_center),
                    viewModel.currentModel.isCenter
                )
                // This return is non-local and ends getExtraViews with the switch alone; unlike
                // the cube screen there is no direction row.
                return listOf(centerView!!)
            }
            // An empty reserve, like a null one, adds no rows.
            listOf<View>()
        } ?: listOf()
    }

    /**
     * 视图创建完毕后调用
     */
    override fun onViewsReady() {
        super.onViewsReady()
        // 绑定ViewModel状态变化
        bindViewModel(viewModel, disposables) {
            onState(CaseFlagGetter, ColorViewRefreshAction(this@SetMegaminxColorActivity), null)
        }
        // 绑定视图事件
        if (centerView != null) {
            bindActions(viewModel, disposables) {
                bindWidgetObservable(
                    CenterSwitchMapper,
                    centerView!!.findViewById<SwitchMaterial>(R.id.toggle),
                    BooleanToUnitMapper
                )
            }
        }
    }

}
