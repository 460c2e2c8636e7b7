/*
 * Colour setting row for the cube. Each createColorView call builds a new CubeSettingView from the
 * enabled flag and 150dp converted to pixels, shown in the cube colour layout.
 */
package app.ui.items2

import android.content.Context
import app.flow.dpToPx
import app.shapes.CubeSettingView
import app.shapes.ShapeView
import com.milerix.app.R

class CubeColorSettingItem(val enabled: Boolean): ColorViewBinder() {
    override fun createColorView(context: Context): ShapeView = CubeSettingView(context, enabled, dpToPx(150))
    override fun getLayoutRes(): Int {
        return R.layout.item_setting_cube_color
    }
}
