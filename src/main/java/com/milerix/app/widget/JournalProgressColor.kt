package com.milerix.app.widget

import app.theme.Theme

/** The journal ring's progress arc is drawn in the accent colour. */
val Theme.progressColor: Int get() = accentColor
