package com.milerix.app.data.auth

import android.content.Context
import app.post.images.checkUser as checkSignedIn

/**
 * Runs [action] for a signed-in user, else the sign-in gate, under the name the settings screen
 * imports.
 */
fun Context.checkUser(action: (String) -> Unit) = checkSignedIn(action)
