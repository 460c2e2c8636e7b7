/*
 * ViewAction carrying a Context; not a data class, so equality is by reference.
 */
package app.event

import android.content.Context
import app.store2.ViewAction

class ContextEvent(
	val context: Context
) : ViewAction
