package cube.timer.app

import app.core.AppConstants

/** The extra key the timer screen's pages are given. */
val DATA_KEY: String get() = AppConstants.DATA
