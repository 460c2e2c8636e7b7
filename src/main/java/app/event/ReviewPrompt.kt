package app.event

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import app.migration.SessionManager
import app.storage.Prefs
import app.algorithm.dao.SolveStore
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo

fun requestReview(activity: Activity) {
    // Runs only with a user id and after more than seven days since the last recorded review:
    // 7*24*3600_000 = 604,800,000 ms.
    if (SessionManager.instance.hasUserId() && System.currentTimeMillis() - Prefs.lastReviewTime.get() > 7 * 24 * 3600_000L) {
        val builder = SolveStore.getBox().query()
        val query = builder.build()
        // Needs more than 100 stored records; at exactly 100 nothing happens.
        if (query.count() > 100) {
            d.i.b.b.a.j1(activity.packageManager, ComponentName(activity.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1)
            // Falls back to the activity itself when applicationContext is null.
            val manager = d.i.b.c.a.g.a(d.i.b.c.a.g.f(activity.applicationContext ?: activity))
            // Any exception is printed and swallowed, so a failed request never reaches the
            // caller.
            try {
                val reviewFlow = manager.a()
                val listener = object : d.i.b.c.a.j.a<ReviewInfo> {
                    override fun a(it: d.i.b.c.a.j.p<ReviewInfo>) {
                        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                        val reviewInfo = it.e()
                        val infoIntent = reviewInfo.a()
                        intent.putExtra("confirmation_intent", infoIntent)
                        val windowSystemUiVisibility = activity.window.decorView.windowSystemUiVisibility
                        intent.putExtra("window_flags", windowSystemUiVisibility)
                        val completionSource = d.i.b.c.a.j.m<Void>()
                        val resultReceiver = com.google.android.play.core.review.b(manager.b, completionSource)
                        intent.putExtra("result_receiver", resultReceiver)
                        activity.startActivity(intent)
                        val resultTask = completionSource.a
                        val successListener = ReviewSuccessListener
                        // Only a successful result updates lastReviewTime, so failures leave the
                        // seven-day window unchanged.
                        resultTask.b(d.i.b.c.a.j.d_2.a, successListener)
                    }
                }
                val executor = d.i.b.c.a.j.d_2.a
                val completeListener = d.i.b.c.a.j.f<ReviewInfo>(executor, listener)
                reviewFlow.b.a(completeListener)
                reviewFlow.d()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
