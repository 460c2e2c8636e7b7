// Stand-in for ExitAppResumeWatchDog of lib.cube.app.common.ads, the maker's own library (not
// served): the ads watchdog the app unlocks at start. Ads are plain stand-ins here; nothing is
// shown, so it only keeps its lock state.
package lib.cube.app.common.ads

object ExitAppResumeWatchDog {
    @Volatile
    private var locked = true

    fun unlock() {
        locked = false
    }
}
