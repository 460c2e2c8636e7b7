/*
 * Wraps an Activity as a ViewAction so it can be passed to the store.
 */
package app.event

import android.app.Activity
import app.store2.ViewAction

class ActivityHolder(internal val activity: Activity) : ViewAction
