/*
 * ViewAction carrying a Context, a seconds count and a name.
 */
package app.event

import android.content.Context
import app.store2.ViewAction

data class Confirm(
	val context : Context,
	val seconds : Int,
	val name: String
) : ViewAction
