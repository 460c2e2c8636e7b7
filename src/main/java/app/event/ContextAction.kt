package app.event

import android.content.Context
import app.store2.ViewAction

/**
 * Concrete view action wrapping an Android Context, with no other state.
 */
class ContextAction(val context: Context): ViewAction
