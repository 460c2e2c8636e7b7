package app.box.meta

/** ColorTemplateInfo under the name its callers import. */
typealias ColorTemplate_ = app.box.meta.ColorTemplateInfo
