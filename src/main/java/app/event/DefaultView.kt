package app.event

import android.content.Context

/**
 * A tap on the profile cover: asks for a new cover picked from this context.
 */
class DefaultView(context: Context) : BaseContextAction(context)
