/*
 * Toggle model for the SQ colour setting. It forwards enabled to ColorItemModel unchanged.
 */
package app.ui.items2

class SqColorSettingToggle(enabled: Boolean): ColorItemModel(enabled)
