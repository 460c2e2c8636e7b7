package com.milerix.app.core.account

import android.content.Context
import app.post.images.checkUser as checkSignedIn

/**
 * Runs [action] for a signed-in user, else the sign-in gate, in the form the colour template list
 * calls it.
 */
fun checkUser(context: Context, action: (String) -> Unit) = context.checkSignedIn(action)
