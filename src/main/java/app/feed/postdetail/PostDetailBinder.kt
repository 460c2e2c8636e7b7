/*
 * PostDetailBinder resolves to PostDetailActivity, the same class PostDetailOwner names.
 */
package app.feed.postdetail

typealias PostDetailBinder = com.milerix.app.ui.feed.PostDetailActivity
