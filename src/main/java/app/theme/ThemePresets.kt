/*
 * Builds the two fixed Theme values from colour resources through getColor: a light one from the
 * _Day colours and a dark one from the _Dark colours. Each call creates a new Theme and
 * ChartColor, so a caller can change the fields of the returned theme without touching what later
 * calls return. ThemeManager picks one of them at start-up and again whenever the dark setting
 * changes.
 */
package app.theme

import app.flow.getColor
import com.milerix.app.R

object ThemePresets {
    fun lightTheme(): Theme {
        // Toolbar and primary colour both come from colorPrimary_Day, mentions reuse the accent
        // colour, and lightStatusBar is true here but false in darkTheme.
        return Theme(
            toolbarColor = getColor(R.color.colorPrimary_Day),
            accentColor = getColor(R.color.colorAccent_Day),
            primaryColor = getColor(R.color.colorPrimary_Day),
            backgroundColor = getColor(R.color.backgroundColor_Day),
            primaryColorDark = getColor(R.color.colorPrimaryDark_Day),
            primaryTextColor = getColor(R.color.primaryTextColor_Day),
            secondaryTextColor = getColor(R.color.secondaryTextColor_Day),
            dividerColor = getColor(R.color.dividerColor_Day),
            mentionColor = getColor(R.color.colorAccent_Day),
            githubColor = getColor(R.color.md_green_500),
            toastSuccessColor = getColor(R.color.successBarColor_Day),
            toastFailedColor = getColor(R.color.failedBarColor_Day),
            palette = ChartColor(
                everythingColor = getColor(R.color.chartEverything_Day),
                meanColor = getColor(R.color.chartMean_Day),
                bestColor = getColor(R.color.chartBest_Day),
                ao5Color = getColor(R.color.chartAo5_Day),
                ao12Color = getColor(R.color.chartAo12_Day),
                custom1Color = getColor(R.color.chartCustom1_Day),
                custom2Color = getColor(R.color.chartCustom2_Day)
            ),
            unreadColor = getColor(R.color.md_red_600),
            lightStatusBar = true
        )
    }

    fun darkTheme(): Theme {
        // Sets the same fields from the _Dark resources. githubColor stays md_green_500 as in
        // lightTheme, while unreadColor takes md_red_500 instead of md_red_600, and toolbar and
        // primary again share one colour.
        return Theme(
            toolbarColor = getColor(R.color.colorPrimary_Dark),
            accentColor = getColor(R.color.colorAccent_Dark),
            primaryColor = getColor(R.color.colorPrimary_Dark),
            backgroundColor = getColor(R.color.backgroundColor_Dark),
            primaryColorDark = getColor(R.color.colorPrimaryDark_Dark),
            primaryTextColor = getColor(R.color.primaryTextColor_Dark),
            secondaryTextColor = getColor(R.color.secondaryTextColor_Dark),
            dividerColor = getColor(R.color.dividerColor_Dark),
            mentionColor = getColor(R.color.colorAccent_Dark),
            githubColor = getColor(R.color.md_green_500),
            toastSuccessColor = getColor(R.color.successBarColor_Dark),
            toastFailedColor = getColor(R.color.failedBarColor_Dark),
            palette = ChartColor(
                everythingColor = getColor(R.color.chartEverything_Dark),
                meanColor = getColor(R.color.chartMean_Dark),
                bestColor = getColor(R.color.chartBest_Dark),
                ao5Color = getColor(R.color.chartAo5_Dark),
                ao12Color = getColor(R.color.chartAo12_Dark),
                custom1Color = getColor(R.color.chartCustom1_Dark),
                custom2Color = getColor(R.color.chartCustom2_Dark)
            ),
            unreadColor = getColor(R.color.md_red_500),
            lightStatusBar = false
        )
    }
}
