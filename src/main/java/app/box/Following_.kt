/*
 * FollowingInfo from app.box.meta, also reachable here as Following_.
 */
package app.box

typealias Following_ = app.box.meta.FollowingInfo
