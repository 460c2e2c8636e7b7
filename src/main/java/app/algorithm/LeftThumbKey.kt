/*
 * Left thumb slot at index 6, keeping the theme accent default.
 */
package app.algorithm

import app.flow.getStringRes
import com.milerix.app.R

class LeftThumbKey : KeySlot(6) {
    override val label get() = getStringRes(R.string.left_thumb)
}
