package app.ui.widget

import app.theme.Theme

/** The journal's calendar grid of levels. */
typealias JournalView = HeatmapView

/** Days with no level are drawn in the divider colour. */
val Theme.emptyColor: Int get() = dividerColor
