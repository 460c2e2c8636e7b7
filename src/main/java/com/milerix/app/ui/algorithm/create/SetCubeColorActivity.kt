/*
 * Cube variant of the colour screen. createColorView wraps the model as a CubeStructure in a
 * CubeView whose helper listener calls submitSelectedColors, and selection, clearing and painting
 * are passed on to that view. getExtraViews adds a direction row and, when the model's reverse
 * reserve list is non-empty, an adjust-center switch above it. After the base bindings,
 * onViewsReady binds the direction row to ShowCubeColorDialogAction and the switch, when present,
 * to CenterCheckedNotifier.
 */
package com.milerix.app.ui.algorithm.create

import android.view.View
import com.milerix.app.R
import com.google.android.material.switchmaterial.SwitchMaterial
import app.algorithm.sq1.color.ModelExtrasMapper
import app.algorithm.sq1.color.ShowDirectionText
import app.algorithm.sq1.color.EnabledSelector
import app.algorithm.sq1.color.ResetColorViewAction
import app.algorithm.sq1.color.ShowCubeColorDialogAction
import app.algorithm.sq1.color.ViewClicksMapper
import app.algorithm.sq1.color.SwitchCheckedSkipOneMapper
import app.algorithm.sq1.color.CenterCheckedNotifier
import app.cube.base.BaseRegister
import app.cube.base.ColorMap
import app.cube.base.Piece
import app.cube.model2.CubeStructure
import app.ui.watchface.select.CubeView
import app.work.rx.bindActions
import app.work.rx.bindViewModel
import app.work.rx.bindWidgetAction
import app.work.rx.bindWidgetObservable
import app.work.rx.onState
import app.flow.getStringRes

/**
 * 设置正方体公式配色
 */
class SetCubeColorActivity : SetCaseColorActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * 方向设置视图
     */
    lateinit var directionLayout: View

    /**
     * 是否调整中心视图
     */
    var centerView: View? = null

    /**
     * 立方体视图
     */
    lateinit var colorView: CubeView

    /**
     * 创建颜色视图
     * @param register 注册表
     * @return 颜色视图
     */
    override fun createColorView(register: BaseRegister<*, *>): View {
        // The cast throws ClassCastException if the model is not a CubeStructure. Every refresh
        // reassigns colorView, so the overrides below act on the view created most recently.
        colorView = CubeView(this, register as CubeStructure).apply {
            // submitSelectedColors only acts in arrow mode with at least two pieces selected.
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
        colorView.clearSelection()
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
        // 创建方向设置视图
        directionLayout = createTextArrowItem(
            this, getStringRes(R.string.thumbnail_direction), ""
        )
        // 检查是否需要显示中心调整选项
        return viewModel.currentModel.reverse?.reserve?.run {
            // An empty reserve gives the direction row alone, and so does a null reverse or
            // reserve, through the elvis branch.
            if (isNotEmpty()) {
                centerView = createSwitchItem(
                    this@SetCubeColorActivity,
                    getStringRes(R.string.adjust_center),
                    viewModel.currentModel.isCenter
                )
                // This return exits getExtraViews itself, a non-local return from run, and puts
                // the switch above the direction row.
                return listOf(centerView!!, directionLayout)
            }
            listOf(directionLayout)
        } ?: listOf(directionLayout)
    }

    /**
     * 视图创建完毕后调用
     */
    override fun onViewsReady() {
        // Base bindings come first. directionLayout, set in getExtraViews during initData, must
        // exist before the click binding below.
        super.onViewsReady()
        // 绑定ViewModel状态变化
        bindViewModel(viewModel, disposables) {
            onState(ModelExtrasMapper, ShowDirectionText(this@SetCubeColorActivity), null)
            onState(EnabledSelector, ResetColorViewAction(this@SetCubeColorActivity), null)
        }
        // 绑定视图事件
        bindActions(viewModel, disposables) {
            bindWidgetAction(
                ViewClicksMapper(), directionLayout,
                ShowCubeColorDialogAction(this@SetCubeColorActivity)
            )
            // centerView stays null when no switch was created, so in that case no center binding
            // is made.
            centerView?.let {
                bindWidgetObservable(
                    SwitchCheckedSkipOneMapper(),
                    it.findViewById<SwitchMaterial>(R.id.toggle),
                    CenterCheckedNotifier
                )
            }
        }
    }

}
