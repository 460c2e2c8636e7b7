/*
 * Returns a cell width of a third of the screen, less 24dp of margins, capped at 140dp.
 */
package app.ui.widget

import app.flow.dpToPx
import app.feed.rx.ScreenUtils

class CellWidthProvider: () -> Int {
    override fun invoke(): Int {
        return minOf((ScreenUtils.screenWidth() - dpToPx(16) - dpToPx(4) * 2) / 3,
                dpToPx(140))
    }
    companion object {
        val DEFAULT = CellWidthProvider()
    }
}
