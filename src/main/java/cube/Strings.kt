package cube

import app.flow.getStringRes

/** A string resource's text, under the name the case menu imports. */
fun resString(res: Int): String = getStringRes(res)
