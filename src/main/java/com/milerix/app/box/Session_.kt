package com.milerix.app.box

/** SessionInfo under the name its callers import. */
typealias Session_ = app.box.meta.SessionInfo
