package com.milerix.app.box

/** FollowingInfo under the name its callers import. */
typealias Following_ = app.box.meta.FollowingInfo
