/*
 * Lets through only AddAlgorithmEvent values whose caseId is empty; the review screen drops all
 * others.
 */
package com.milerix.app.ui.feed.post

import app.event.AddAlgorithmEvent
import io.reactivex.functions.Predicate

internal object AlgorithmEventFilter : Predicate<AddAlgorithmEvent> {
    override fun test(event: AddAlgorithmEvent): Boolean {
        return event.caseId.isEmpty()
    }
}
