package app.main.common

/** Converts dp to pixels (see app.flow.dpToPx). */
fun dpToPx(value: Int): Int = app.flow.dpToPx(value)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = app.flow.dpToPx(this)
