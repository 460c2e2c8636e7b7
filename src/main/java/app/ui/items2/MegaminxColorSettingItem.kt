/*
 * Colour setting row for the megaminx. Each createColorView call builds a new MegaminxView from
 * enabled and 220dp in pixels, which is larger than the cube row.
 */
package app.ui.items2

import android.content.Context
import app.flow.dpToPx
import app.shapes.MegaminxView
import app.shapes.ShapeView
import com.milerix.app.R

class MegaminxColorSettingItem(val enabled: Boolean): ColorViewBinder() {
    override fun createColorView(context: Context): ShapeView = MegaminxView(context, enabled, dpToPx(220))
    override fun getLayoutRes(): Int {
        return R.layout.item_setting_megaminx_color
    }
}
