/*
 * PostDetailOwner resolves to PostDetailActivity, the same class PostDetailBinder names.
 */
package app.feed.postdetail

typealias PostDetailOwner = com.milerix.app.ui.feed.PostDetailActivity
