package com.milerix.app.ui.person.setting.statistics

import app.event.SetValue
import app.store2.ViewModelState
import io.reactivex.functions.Function

object GridNumberMapper : Function<Int, ViewModelState> {
    /**
     * Shows the same value GridNumberSaver stores: index 0 becomes 1.
     */
    override fun apply(index: Int): ViewModelState {
        return SetValue(index + 1)
    }
}
