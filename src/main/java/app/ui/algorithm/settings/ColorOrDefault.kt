/*
 * Gives the model's color, or the current theme's themes value when color is null.
 */
package app.ui.algorithm.settings

import app.theme.ThemeManager

object ColorOrDefault : (CreateTagModel) -> Int {
    override fun invoke(model: CreateTagModel): Int {
        return model.color ?: ThemeManager.instance.getTheme().themes
    }
}
