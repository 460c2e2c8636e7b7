package com.milerix.app.box

/** LikeActionInfo under the name its callers import. */
typealias LikeAction_ = app.box.meta.LikeActionInfo
