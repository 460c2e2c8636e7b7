/*
 * True when the argument == expected; null input gives false because expected is non-null.
 */
package app.feed.rx

class EqualToFunction(val expected: Any) : ((Any?) -> Boolean) {
    override fun invoke(p1: Any?): Boolean = p1 == expected
}
