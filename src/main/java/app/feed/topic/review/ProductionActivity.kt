/*
 * ProductionActivity is TopicActivity; the name creates no separate screen class.
 */
package app.feed.topic.review

typealias ProductionActivity = com.milerix.app.ui.feed.topic.TopicActivity
