package app.algorithm.dao

/** ColorTemplateInfo under the name its callers import. */
typealias ColorTemplateDao = app.algorithm.dao.ColorTemplateInfo
