package app.event

import android.content.Context

/**
 * A tap on the profile avatar: asks for a new avatar picked from this context.
 */
class DefaultView2(context: Context) : BaseContextAction(context)
