/*
 * Gives existing types the names other timer code uses for them.
 */
package app.cube.timer

typealias ColorSetting = app.ui.items.ColorPickerItem

/**
 * All five names are the one DismissCallback class.
 */
typealias DismissCallbackTwo = DismissCallback
typealias DismissCallbackThree = DismissCallback
typealias DismissCallbackFour = DismissCallback
typealias DismissCallbackFive = DismissCallback
typealias DismissCallbackSix = DismissCallback
typealias ReconstructionColorPicker = DialogPicker
