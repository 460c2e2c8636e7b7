package app.event

// The training minutes changed, under the name the common settings screen posts it by
typealias JournalMinutesChanged = TrainingMinutesChanged
