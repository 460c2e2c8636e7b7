/*
 * Takes a Boolean and does nothing, for subscribers that need no reaction.
 */
package app.premium

object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
