package app.ui.widget

import app.core.flow.dpToPx
import app.feed.rx.ScreenUtils

class CellWidthProvider: () -> Int {
    override fun invoke(): Int {
        return minOf((ScreenUtils.screenWidth() - 16.dpToPx() - 4.dpToPx() * 2) / 3,
                140.dpToPx())
    }
    companion object {
        val DEFAULT = CellWidthProvider()
    }
}
