package app.store

import android.app.Activity

/** The screen whose toolbar a populator fills. */
typealias ActivityHolder = Activity

/** The holder's screen. */
internal val ActivityHolder.activity: Activity get() = this
