/*
 * An RxJava predicate that lets only non-empty strings through.
 */
package app.algorithmlist

import io.reactivex.functions.Predicate

internal val nonEmptyPredicate = Predicate<String> { it.isNotEmpty() }
