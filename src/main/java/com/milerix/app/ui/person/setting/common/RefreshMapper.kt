package com.milerix.app.ui.person.setting.common

import app.event.ClearEvent4
import app.store2.ViewAction
import app.store.list.Refresh
import io.reactivex.functions.Function

/**
 * The event (ClearEvent4, posted once a new tag is stored) carries nothing. Any addition yields a
 * Refresh.
 */
object RefreshMapper : Function<ClearEvent4, ViewAction> {
    override fun apply(t: ClearEvent4): ViewAction {
        return Refresh
    }
}
