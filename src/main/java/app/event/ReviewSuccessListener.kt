/*
 * Stamps the current time as the last review time once launching succeeds.
 */
package app.event

import app.storage.Prefs

object ReviewSuccessListener : com.google.android.play.core.tasks.OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        Prefs.lastReviewTime.set(System.currentTimeMillis())
    }
}
