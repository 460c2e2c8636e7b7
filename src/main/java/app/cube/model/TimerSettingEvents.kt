package app.cube.model

/**
 * The events the timer settings post, under the names the settings screen gives them.
 */
typealias BarNumberEvent = app.event.RefreshBarChart
typealias GenerateScrambleEvent = app.event.GenerateScrambleChanged
typealias ShowQuickButtonsEvent = app.event.ShowQuickButtonsChanged
typealias ShowScrambleImageEvent = app.event.ShowScrambleChanged
typealias ShowSessionStatisticsEvent = app.event.ShowStatisticsChanged
