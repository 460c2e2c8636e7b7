/*
 * Asks Google Play for an in-app review once a signed-in user has over 100 stored solves and a
 * week has passed since the last recorded review. It enables the Play dialog wrapper activity,
 * requests review info, then launches the flow, and ReviewSuccessListener stamps the time.
 */
package app.event

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import app.migration.SessionManager
import app.storage.Prefs
import app.algorithm.dao.SolveStore
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.tasks.TaskExecutors

fun requestReview(activity: Activity) {
    // 7 * 24 * 3600_000 is 604,800,000 ms, one week, measured from Prefs.lastReviewTime.
    if (SessionManager.instance.hasUserId() && System.currentTimeMillis() - Prefs.lastReviewTime.get() > 7 * 24 * 3600_000L) {
        val builder = SolveStore.box.query()
        val query = builder.build()
        // Counts all stored solves unfiltered; exactly 100 does not prompt, but 101 does.
        if (query.count() > 100) {
            activity.packageManager.setComponentEnabledSetting(ComponentName(activity.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1, android.content.pm.PackageManager.DONT_KILL_APP)
            val manager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
            try {
                val reviewFlow = manager.requestReviewFlow()
                val listener = object : OnCompleteListener<ReviewInfo> {
                    override fun onComplete(it: Task<ReviewInfo>) {
                        // A failed request returns here, so the time is not stamped and a later
                        // call may try again.
                        if (!it.isSuccessful) return
                        val reviewInfo = it.result
                        // The library fills and starts the PlayCoreDialogWrapperActivity intent.
                        val resultTask = manager.launchReviewFlow(activity, reviewInfo)
                        val successListener = ReviewSuccessListener
                        resultTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener)
                    }
                }
                val executor = TaskExecutors.MAIN_THREAD
                reviewFlow.addOnCompleteListener(executor, listener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
