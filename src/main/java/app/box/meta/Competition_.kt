package app.box.meta

/** CompetitionInfo under the name its callers import. */
typealias Competition_ = app.box.meta.CompetitionInfo
