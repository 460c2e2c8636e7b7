/*
 * Immutable value wrapping one BarProperties; equality follows BarProperties' own equals.
 */
package app.storage

import com.gyf.immersionbar.BarProperties

data class ScreenChanged(val data: BarProperties)
