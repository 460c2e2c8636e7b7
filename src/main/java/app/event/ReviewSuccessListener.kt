package app.event

import app.storage.Prefs

/**
 * Runs only on success; failed results never touch lastReviewTime.
 */
object ReviewSuccessListener : d.i.b.c.a.j.c<Void> {
    override fun onSuccess(result: Void?) {
        Prefs.lastReviewTime.set(System.currentTimeMillis())
    }
}
