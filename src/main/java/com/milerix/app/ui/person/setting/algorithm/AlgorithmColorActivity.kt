/*
 * Shows a fixed list of eleven color rows, one per color value read from AppConfig.defaultOptions.
 * loadModels supplies the rows in display order, and createItemDelegate renders every one of them
 * with a ColorItemDelegate.
 */
package com.milerix.app.ui.person.setting.algorithm

import app.flow.AppConfig
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.ui.items.ColorItemDelegate
import app.ui.items.FingerColorItem
import com.milerix.app.ui.base.BaseNormalListActivity

class AlgorithmColorActivity : BaseNormalListActivity(){

    override fun isThemeEnabled() = true

    /**
     * The model's type is never checked, so any row put into loadModels is drawn as a color item.
     */
    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return ColorItemDelegate()
    }

    override fun loadModels(): List<ItemViewModel<*>> {
        return listOf(ColorPreset1(),ColorPreset2(),ColorPreset3(),ColorPreset4(),ColorPreset5(),ColorPreset6(),ColorPreset7(),ColorPreset8(),ColorPreset9(),ColorPreset10(),ColorPreset11())
    }

    /**
     * Each preset reads its color when an instance is built, so ColorPreset1 through ColorPreset11
     * match color1 through color11 one to one.
     */
    class ColorPreset1 : FingerColorItem(AppConfig.defaultOptions.color1)
    class ColorPreset2 : FingerColorItem(AppConfig.defaultOptions.color2)
    class ColorPreset3 : FingerColorItem(AppConfig.defaultOptions.color3)
    class ColorPreset4 : FingerColorItem(AppConfig.defaultOptions.color4)
    class ColorPreset5 : FingerColorItem(AppConfig.defaultOptions.color5)
    class ColorPreset6 : FingerColorItem(AppConfig.defaultOptions.color6)
    class ColorPreset7 : FingerColorItem(AppConfig.defaultOptions.color7)
    class ColorPreset8 : FingerColorItem(AppConfig.defaultOptions.color8)
    class ColorPreset9 : FingerColorItem(AppConfig.defaultOptions.color9)
    class ColorPreset10 : FingerColorItem(AppConfig.defaultOptions.color10)
    class ColorPreset11 : FingerColorItem(AppConfig.defaultOptions.color11)
}
