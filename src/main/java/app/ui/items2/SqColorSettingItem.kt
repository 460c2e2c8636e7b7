/*
 * Colour setting row for SQ. Each createColorView call creates a new RhombusView from enabled and
 * 150dp converted to pixels.
 */
package app.ui.items2

import android.content.Context
import app.flow.dpToPx
import app.shapes.RhombusView
import app.shapes.ShapeView
import com.milerix.app.R

class SqColorSettingItem(val enabled: Boolean): ColorViewBinder() {
    override fun createColorView(context: Context): ShapeView = RhombusView(context, enabled, dpToPx(150))
    override fun getLayoutRes(): Int {
        return R.layout.item_setting_sq_color
    }
}
