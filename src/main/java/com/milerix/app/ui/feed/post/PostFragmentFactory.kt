/*
 * Supplies the lazy initializers for the review screen's cons, pros and verdict sections; each
 * shared instance builds a new PostContentFragment each time it is invoked.
 */
package com.milerix.app.ui.feed.post

internal class PostFragmentFactory(private val kind: Int) : () -> PostContentFragment {

    companion object {

        @JvmField
        val consFactory = PostFragmentFactory(0)

        @JvmField
        val prosFactory = PostFragmentFactory(1)

        @JvmField
        val verdictFactory = PostFragmentFactory(2)
    }

    /**
     * All three kinds build an identical fragment with the same arguments; a kind outside 0 to 2
     * throws NullPointerException.
     */
    override fun invoke(): PostContentFragment {
        when (kind) {
            0 -> return PostContentFragment.newInstance("", "", 1)
            1 -> return PostContentFragment.newInstance("", "", 1)
            2 -> return PostContentFragment.newInstance("", "", 1)
            else -> throw NullPointerException()
        }
    }
}
