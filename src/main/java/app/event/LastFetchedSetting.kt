package app.event

// When the recent-sessions check last found sessions to download.
object LastFetchedSetting : Setting<Long>("LastFetched", 0L)
