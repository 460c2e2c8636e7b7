/*
 * Stores the one-based grid number for a zero-based selection index, so index 0 saves 1.
 */
package com.milerix.app.ui.person.setting.statistics

import app.event.Setting
import io.reactivex.functions.Consumer

object GridNumberSaver : Consumer<Int> {
    override fun accept(index: Int) {
        val value = index + 1
        Setting.SolveGridNumberSetting.pref.set(value)
    }
}
