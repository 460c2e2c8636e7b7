/*
 * Maps every BriveRiaAdded event to the Refresh action and ignores the event's contents.
 */
package com.milerix.app.ui.person.setting.common

import com.milerix.app.event.BriveRiaAdded
import app.store2.ViewAction
import app.store.list.Refresh
import io.reactivex.functions.Function

object RefreshMapper : Function<BriveRiaAdded, ViewAction> {
    override fun apply(t: BriveRiaAdded): ViewAction {
        return Refresh
    }
}
