package com.milerix.base.algorithm.beltadex

/** BeltadexModel under the name its callers import. */
typealias BeltadexModel = app.model.layout.BeltadexModel
