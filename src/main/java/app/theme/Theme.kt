package app.theme

/**
 * All colours are resolved ints; lightStatusBar is true only in the light preset.
 */
data class Theme(
    var toolbarColor: Int,
    var accentColor: Int,
    var primaryColor: Int,
    var primaryColorDark: Int,
    @JvmField
    var primaryTextColor: Int,
    var backgroundColor: Int,
    var secondaryTextColor: Int,
    var dividerColor: Int,
    var mentionColor: Int,
    var githubColor: Int,
    var toastSuccessColor: Int,
    var toastFailedColor: Int,
    var palette: ChartColor,
    var unreadColor: Int,
    var lightStatusBar: Boolean,
) {
    // Unchecked check boxes and switches are drawn in the secondary text colour
    val uncheckedColor: Int
        get() = secondaryTextColor
    val uncheckedTrackColor: Int
        get() = secondaryTextColor
    // Plain icons are drawn like secondary text, links like mentions, highlighted algorithm text in
    // the accent colour
    val iconColor: Int
        get() = secondaryTextColor
    val linkColor: Int
        get() = mentionColor
    val highlightColor: Int
        get() = accentColor
    // An empty avatar and a disabled button are drawn in the divider colour, as the placeholder
    // the edit info screen starts with
    val placeholderColor: Int
        get() = dividerColor
    val disabledColor: Int
        get() = dividerColor
    // Row titles in the primary text colour, row values in the secondary one, separator lines
    // in the divider colour, switches in the accent colour
    val textColor: Int
        get() = primaryTextColor
    val valueColor: Int
        get() = secondaryTextColor
    val unSelectedColor: Int
        get() = secondaryTextColor
    val lineColor: Int
        get() = dividerColor
    val switchColor: Int
        get() = accentColor
    // The mask over a profile cover fades in as the cover scrolls under the toolbar, so it has the
    // toolbar colour
    val maskColor: Int
        get() = toolbarColor
}
