/*
 * Maps every theme emission to the single Refresh action, whatever the theme's values.
 */
package app.calendar.items

import app.store.list.Refresh
import app.theme.Theme
import io.reactivex.functions.Function

object ThemeChangeMapper: Function<Theme, Refresh> {

    override fun apply(it: Theme): Refresh = Refresh
}
