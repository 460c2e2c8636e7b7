/*
 * Puts the app-wide data key under this package.
 */
package lib.common.app

import app.core.AppConstants

object Constants {
    /**
     * Read once, when Constants is first used.
     */
    val dataKey = AppConstants.dataKey
}
