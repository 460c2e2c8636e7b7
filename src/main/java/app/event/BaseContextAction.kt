/*
 * Abstract view action that holds an Android Context for its subclasses.
 */
package app.event

import android.content.Context
import app.store2.ViewAction

abstract class BaseContextAction(val context: Context): ViewAction
