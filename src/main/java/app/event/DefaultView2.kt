package app.event

import android.content.Context

/**
 * Built only from code; BaseView always receives a null attribute set.
 */
class DefaultView2(context: Context) : BaseView(context, null)
