package app.ui.algorithm.settings

import app.theme.Theme

/** The color a tag without its own color is shown in: the theme's primary text color. */
internal val Theme.themes: Int get() = primaryTextColor
