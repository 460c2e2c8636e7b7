/*
 * Accepts only AddGroupViewModel rows, so the share screen reacts to add-row clicks alone.
 */
package com.milerix.app.ui.competition

import app.algorithm.view.AddGroupViewModel
import app.store.list.ItemViewModel
import io.reactivex.functions.Predicate

object ShareItemFilter : Predicate<ItemViewModel<*>> {
    override fun test(t: ItemViewModel<*>): Boolean {
        return t is AddGroupViewModel
    }
}
