/*
 * ToggleItem is another name for app.ui.items.BooleanContentItem.
 */
package app.cube.common

typealias ToggleItem = app.ui.items.BooleanContentItem
