/*
 * Wraps an Android Context so it can travel as a ViewAction.
 */
package app.event

import android.content.Context
import app.store2.ViewAction

class ContextHolder(val context: Context) : ViewAction
