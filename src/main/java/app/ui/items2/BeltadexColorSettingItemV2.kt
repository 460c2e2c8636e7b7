package app.ui.items2

import android.content.Context
import app.flow.dpToPx
import app.shapes.CubeView
import app.shapes.ShapeView
import com.milerix.app.R

/**
 * Returns the same layout resource as BeltadexColorSettingItem; only the created view differs.
 */
class BeltadexColorSettingItemV2(val enabled: Boolean): ColorViewBinder() {
    /**
     * A new CubeView is built on each call, with dpToPx(200) as its constructor argument.
     */
    override fun createColorView(context: Context): ShapeView = CubeView(context, enabled, dpToPx(200))
    override fun getLayoutRes(): Int {
        return R.layout.item_setting_beltadex_color
    }
}
