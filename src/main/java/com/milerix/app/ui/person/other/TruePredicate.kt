/*
 * Passes a Boolean through unchanged, so only true verification results continue.
 */
package com.milerix.app.ui.person.other

import io.reactivex.functions.Predicate

object TruePredicate : Predicate<Boolean> {
  override fun test(success: Boolean): Boolean {
    return success
  }
}
