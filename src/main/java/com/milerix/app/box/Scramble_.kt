package com.milerix.app.box

/** ScrambleInfo under the name its callers import. */
typealias Scramble_ = app.box.meta.ScrambleInfo
