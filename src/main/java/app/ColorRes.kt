package app

/** A colour resource's value, under the package the finger keys import. */
fun getColor(res: Int): Int = app.flow.getColor(res)
