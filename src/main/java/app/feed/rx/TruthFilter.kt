package app.feed.rx

import io.reactivex.functions.Predicate

object TruthFilter : Predicate<Boolean> {
    /**
     * Keeps only true values, so false emissions are dropped.
     */
    override fun test(it: Boolean): Boolean = it
}
