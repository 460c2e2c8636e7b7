/*
 * Turns a zero-based dialog index into a SetValue holding the one-based grid number, so index 2
 * yields 3.
 */
package com.milerix.app.ui.person.setting.statistics

import app.event.SetValue
import app.store2.Mutation
import io.reactivex.functions.Function

object GridNumberMapper : Function<Int, Mutation> {
    override fun apply(index: Int): Mutation {
        return SetValue(index + 1)
    }
}
