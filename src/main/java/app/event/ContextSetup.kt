/*
 * Marks a ViewAction built from a Context and an Int; neither argument is kept as a property.
 */
package app.event

import android.content.Context
import app.store2.ViewAction

class ContextSetup(context: Context, value: Int) : ViewAction
