/*
 * RxJava predicate that lets every Theme through, so filtering with it drops nothing.
 */
package app.feed.rx

import app.theme.Theme
import io.reactivex.functions.Predicate

object AlwaysTrueFilter : Predicate<Theme> {
    override fun test(it: Theme) = true
}
