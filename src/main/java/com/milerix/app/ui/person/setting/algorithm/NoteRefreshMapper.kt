/*
 * Maps every NoteAlgorithmAdded event to Refresh and ignores its contents, which makes the note
 * list reload fully.
 */
package com.milerix.app.ui.person.setting.algorithm

import app.event.NoteAlgorithmAdded
import app.store.list.Refresh
import app.store2.IEvent
import io.reactivex.functions.Function

object NoteRefreshMapper : Function<NoteAlgorithmAdded, IEvent> {
        override fun apply(value: NoteAlgorithmAdded): IEvent {
            return Refresh
        }
    }
