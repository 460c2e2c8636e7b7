package app.common

/** The app's string of that id, under the package its screens import it from. */
fun getStringRes(res: Int): String = app.flow.getStringRes(res)
