package lib.product.app.cell.banner

import app.ui.items.ContentItemAdapter
import app.ui.items.TextItem

/**
 * The premium banner row: a title over its text.
 */
class PremiumBannerItem(title: String, text: String, index: Int) : TextItem(title, text, index)

/**
 * Draws the premium banner as a text row.
 */
class PremiumBannerDelegate : ContentItemAdapter()
