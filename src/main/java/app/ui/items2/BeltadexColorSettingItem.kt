package app.ui.items2

import android.content.Context
import app.flow.dpToPx
import app.shapes.ShapeView
import app.shapes.TriangleView
import com.milerix.app.R

/**
 * Beltadex colour setting row; enabled is passed straight into the preview view it creates.
 */
class BeltadexColorSettingItem(val enabled: Boolean): ColorViewBinder() {
    /**
     * A new TriangleView is built on each call, with dpToPx(200) as its constructor argument.
     */
    override fun createColorView(context: Context): ShapeView = TriangleView(context, enabled, dpToPx(200))
    /**
     * The V2 row returns this same layout resource.
     */
    override fun getLayoutRes(): Int {
        return R.layout.item_setting_beltadex_color
    }
}
