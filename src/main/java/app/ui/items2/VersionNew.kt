/*
 * Holds release notes as immutable values, plus one fixed list of entries. Each entry has a title
 * and a date string, three lists of change lines that default to empty, an optional header
 * paragraph and an optional image resource id. The list lives in the companion, so it is built
 * once, when the companion is first used, and then shared by every reader. Entries implement
 * ViewModelState, so they can be used wherever that state type is expected, as ItemSettingTagModel
 * is.
 */
package app.ui.items2

import app.store2.ViewModelState
import com.milerix.app.R

/**
 * As a data class, its equality, hashCode and copy cover all seven constructor fields, and the
 * lists compare element by element. Two entries with the same title but different notes are
 * therefore unequal. An empty list means that section has nothing to show. header defaults to an
 * empty string rather than null, so callers test it for emptiness. image is the only nullable
 * field; null means no picture. title is a plain string, so it does not sort as a version: "1.9.0"
 * compares greater than "1.10.0" because '9' follows '1'.
 */
data class VersionNew(
    val title: String,
    val date: String,
    val added: List<String> = emptyList(),
    val optimize: List<String> = emptyList(),
    val fixed: List<String> = emptyList(),
    val header: String = "",
    val image: Int? = null
) : ViewModelState {
    /**
     * Only static data lives here. Nothing in the companion changes after the list is built.
     */
    companion object {
        /**
         * Entries run newest first: each title is a higher version than the one after it, down to
         * the first release at the end, so index 0 is the latest. Keep this order by inserting new
         * entries at the top. Each entry uses named arguments only for the sections it needs. The
         * last entry sets only a header, two entries set only fixed, and exactly one sets image.
         * Text is stored verbatim, including leading "* " markers in one entry and a header with
         * embedded \n breaks, so any formatting is left to whatever displays it.
         */
        val versions = listOf(
            VersionNew(
                "1.34.0",
                "2021/5/4",
                added = listOf(
                    "Clock Scramble Map",
                    "Change Competition Timer Setting"
                ),
                optimize = listOf("SQ1 Scramble Map")
            ),
            VersionNew(
                "1.33.0",
                "2021/4/23",
                added = listOf(
                    "Change Competition Session",
                    "Change Number Of Solves",
                    "Change Number Of Cases",
                    "Support Landscape / Portrait",
                    "Custom Keyboard",
                    "Add A New Algorithm Image",
                    "2x2x2 Reconstruction",
                    "Show Person Best Solve",
                    "Make Algorithm Session Public"
                ),
                optimize = listOf("2x2x2 Scramble", "6x6x6 Scramble", "Clock Scramble")
            ),
            VersionNew(
                "1.31.0",
                "2021/3/23",
                added = listOf("Upload the competition video to youtube and share the YouTube link to Byte Cube"),
                fixed = listOf("2x2x2 Scramble", "Skewb Scramble")
            ),
            VersionNew(
                "1.30.0",
                "2021/3/18",
                added = listOf("Support copy ao5, ao12 in chart list"),
                optimize = listOf("2-7 Cube Scramble"),
                fixed = listOf("Add Algorithms", "Beltadex Scramble")
            ),
            VersionNew(
                "1.29.0",
                "2021/3/11",
                added = listOf("4x4x4 Algorithm: m s e", "Copy Reconstruction", "Add New Algorithm: F3, B3..."),
                fixed = listOf("3x3x3 Algorithm: E", "Reconstruction Crash", "Set 3d Model Color")
            ),
            VersionNew(
                "1.28.0",
                "2021/3/2",
                added = listOf("Follow User"),
                optimize = listOf(
                    "Feed, Review",
                    "Make More Features Free: Custom Timer, Search Solves",
                    "WCA Verified User: Set Algorithm Image Color",
                    "WCA Verified User: Create More Algorithm Sessions"
                )
            ),
            VersionNew(
                "1.27.0",
                "2021/2/19",
                added = listOf("Online competition"),
                optimize = listOf("2x2x2 Scramble", "4x4x4 Scramble", "5x5x5 Scramble")
            ),
            VersionNew(
                "1.26.1",
                "2021/1/28",
                added = listOf(
                    "Support Megaminx Algorithm",
                    "Support 3D Megaminx Model",
                    "Custom Megaminx Image Color",
                    "Cube Review"
                ),
                fixed = listOf("Update Algorithm Set")
            ),
            VersionNew(
                "1.25.2",
                "2020/12/13",
                added = listOf("Weekly Competition", "Feeds")
            ),
            VersionNew(
                "1.24.0",
                "2020/12/10",
                added = listOf(
                    "Support Skewb Algorithm",
                    "Support 3D Skewb Model",
                    "Custom Skewb Image Color",
                    "Reset Puzzle Color",
                    "Custom 3D Reconstruction Model Speed",
                    "Support Reconstruction Notes: 1LLL, ZBLL, WV, SV, COLL, OLLCP, (2nd, 3rd F2L), (3rd, 4th F2L)"
                )
            ),
            VersionNew(
                "1.23.0",
                "2020/12/3",
                added = listOf(
                    "Custom Beltadex Image Color",
                    "Add Beltadex Algorithm(Dw, Lw, Rw, Fw, [U], [L], [R], [B])",
                    "Search Solves By Reconstruction"
                )
            ),
            VersionNew(
                "1.22.0",
                "2020/11/26",
                added = listOf(
                    "Support Beltadex Algorithm",
                    "Support 3D Beltadex",
                    "Remove video ads",
                    "Clear Session"
                )
            ),
            VersionNew(
                "1.21.0",
                "2020/11/20",
                added = listOf(
                    "SV Scramble",
                    "Add ads",
                    "Make algorithms free, download algorithms by watching video ads"
                ),
                image = R.mipmap.new_1200
            ),
            VersionNew(
                "1.20.0",
                "2020/11/12",
                added = listOf(
                    "WV Scramble",
                    "Support 3D Reconstruction",
                    "Flip 3D SQ1 Model",
                    "Custom SQ1 Algorithm Image Color",
                    "Hidden learned algorithms",
                ),
                optimize = listOf("Input Algorithm"),
                fixed = listOf("3D Puzzle Crash Bugs")
            ),
            VersionNew(
                "1.19.0",
                "2020/11/5",
                added = listOf(
                    "* Support SQ1 Algorithms",
                    "* Support 3D SQ1 Model",
                    "CLL Scramble",
                    "EG1 Scramble",
                    "EG2 Scramble"
                ),
                optimize = listOf("Input Algorithm", "Cross Hint"),
                fixed = listOf("Crash Bugs")
            ),
            VersionNew(
                "1.18.0",
                "2020/10/31",
                added = listOf("PLL Scramble", "Cross Scramble", "F2L Scramble", "OLL Scramble", "COLL Scramble", "CMLL Scramble")
            ),
            VersionNew(
                "1.17.0",
                "2020/10/25",
                added = listOf("Remove all ads", "Make solve tag free", "COLL", "CLL", "EG1", "EG2"),
                optimize = listOf("Algorithm UI"),
                header = "Hi Bytecubers:\nDue to the server cost and workload, temporarily turn off the feed and competition features.\nI'll upload more algorithms, develop more wca puzzle models, and a better timer.\nHope milerix can improve your avg and pb!\nThanks for your support."
            ),
            VersionNew(
                "1.16.1",
                "2020/10/17",
                added = listOf("Reconstruction", "Comment width picture"),
                fixed = listOf("Can't view followers")
            ),
            VersionNew(
                "1.15.1",
                "2020/10/11",
                added = listOf("Solve filter", "User profile"),
                fixed = listOf("Purchase failed")
            ),
            VersionNew(
                "1.14.1",
                "2020/10/1",
                fixed = listOf("Switch from sessions mixes up the scrambles", "Crash bugs")
            ),
            VersionNew(
                "1.13.0",
                "2020/9/15",
                added = listOf("Custom timer background", "Custom timer color"),
                optimize = listOf("Create algorithm set", "Theme", "Input time", "3x3x3 scramble", "4x4x4 scramble")
            ),
            VersionNew(
                "1.12.0",
                "2020/9/8",
                added = listOf("Support gesture", "Copy scramble", "Edit / Remove session")
            ),
            VersionNew(
                "1.11.0",
                "2020/8/30",
                optimize = listOf("3x3x3 scramble", "2x2x2 scramble", "4x4x4 scramble", "Beltadex scramble", "Skewb scramble"),
                fixed = listOf("Ao5 and Ao12")
            ),
            VersionNew(
                "1.10.0",
                "2020/8/22",
                added = listOf("Create private algorithm set", "Unread message"),
                fixed = listOf("Can't show hints")
            ),
            VersionNew(
                "1.9.0",
                "2020/8/15",
                added = listOf("Solve statistics", "Multi-remove solves"),
                fixed = listOf("Sync solves", "View followers")
            ),
            VersionNew(
                "1.8.0",
                "2020/8/7",
                added = listOf("Competition"),
                fixed = listOf("Crash bugs")
            ),
            VersionNew(
                "1.7.0",
                "2020/7/31",
                added = listOf("Online PvP room")
            ),
            VersionNew(
                "1.6.0",
                "2020/7/23",
                added = listOf("Follow user", "Add notification"),
                fixed = listOf("Crash bugs")
            ),
            VersionNew(
                "1.5.0",
                "2020/7/16",
                added = listOf("Add feed"),
                fixed = listOf("Can't register account")
            ),
            VersionNew(
                "1.4.0",
                "2020/7/6",
                added = listOf("More Timer settings"),
                fixed = listOf("Crash bugs")
            ),
            VersionNew(
                "1.3.0",
                "2020/6/24",
                added = listOf("Support 4x4x4 algorithms"),
                fixed = listOf("Timer setting", "Competition ranking", "Journal", "Crash bugs")
            ),
            VersionNew(
                "1.2.0",
                "2020/6/18",
                added = listOf("Week competition", "Add 3D algorithm model"),
                optimize = listOf("Add custom algorithm", "Manual input solve"),
                fixed = listOf("Line chart crash", "Repeat solve")
            ),
            VersionNew(
                "1.1.0",
                "2020/6/8",
                added = listOf("Add hints(Cross, XCross, EOLine, First Block)", "Solve detail hints")
            ),
            VersionNew(
                "1.0.3",
                "2020/5/23",
                fixed = listOf("Crash bugs")
            ),
            VersionNew(
                "1.0.0",
                "2020/5/19",
                header = "Byte Cube released"
            )
        )
    }
}
