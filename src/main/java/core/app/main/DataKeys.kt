/*
 * Exposes the three data keys of AppConstants under this package's names.
 */
package core.app.main

import app.core.AppConstants

val dataKey = AppConstants.DATA
val dataKey1 = AppConstants.DATA1
val dataKey2 = AppConstants.DATA2
