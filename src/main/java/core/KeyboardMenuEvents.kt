/*
 * Forwards keyboard hiding, event posting and menu tinting to their app.flow versions under
 * package core.
 */
package core

import android.app.Activity
import android.view.Menu
import app.flow.hideKeyboard as flowHideKeyboard
import app.flow.setMenuAccentColor as flowSetMenuAccentColor

fun Activity.hideKeyboard() = flowHideKeyboard()

fun postEvent(event: Any) = app.flow.postEvent(event)

fun Menu.setMenuAccentColor(color: Int) = flowSetMenuAccentColor(color)
