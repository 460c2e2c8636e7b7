package app.chat.message

/**
 * Tip rows (round, joined and left notices) are text messages shown by TipViewBinder.
 */
typealias TipViewModel = TextMessageViewModel
