package app.box.casestats

import android.content.Context
import app.glide.checkPremium

/**
 * checkPremium under the parameter names the case list uses: condition lets a non-premium user
 * through, callback is the action.
 */
fun Context.checkPremium(title: String, condition: () -> Boolean, callback: () -> Unit) =
    checkPremium(title, vip = condition, action = callback)
