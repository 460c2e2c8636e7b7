/*
 * Slot at index 0 for no finger, using the theme accent default.
 */
package app.algorithm

import app.flow.getStringRes
import com.milerix.app.R

class NoneKey : KeySlot(0) {
    override val label get() = getStringRes(R.string.none)
}
