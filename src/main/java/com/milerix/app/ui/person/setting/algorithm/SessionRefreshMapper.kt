/*
 * Maps any value to Refresh, so several merged event types all become one full reload.
 */
package com.milerix.app.ui.person.setting.algorithm

import app.store.list.Refresh
import app.store2.IEvent
import io.reactivex.functions.Function

object SessionRefreshMapper : Function<Any, IEvent> {
        override fun apply(value: Any): IEvent {
            return Refresh
        }
    }
