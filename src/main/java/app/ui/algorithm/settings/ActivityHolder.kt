package app.ui.algorithm.settings

import com.milerix.app.ui.person.setting.algorithm.CreateTagActivity

/** Gives the tag editor's helpers the screen they work for. */
interface ActivityHolder {
    val host: CreateTagActivity
}
