/*
 * Returns the topic model's type, for use as a function value.
 */
package app.feed.topic.review

object ReadPostType : (TopicModel) -> Int {

    override fun invoke(p1: TopicModel): Int {
        return p1.type
    }
}
