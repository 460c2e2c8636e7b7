/*
 * Another name for InputCommentActivity, so this package needs no ui import.
 */
package app.feed.postdetail

typealias InputCommentBinder = com.milerix.app.ui.feed.InputCommentActivity
