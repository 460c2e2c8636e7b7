/*
 * Lets code refer to OrderByScoreDescQuery under the name CommentTopicFilter.
 */
package app.api

typealias CommentTopicFilter = app.api.OrderByScoreDescQuery
