/*
 * When a post succeeds, schedules ShowPostSuccessToast on the current thread's looper 250 ms
 * later, without holding up the event stream.
 */
package com.milerix.app.ui.feed.post

import android.os.Handler
import app.event.PostNewPostSuccess
import app.feed.post.review.ShowPostSuccessToast
import io.reactivex.functions.Consumer

internal object PostSuccessConsumer : Consumer<PostNewPostSuccess> {
    override fun accept(event: PostNewPostSuccess) {
        Handler().postDelayed(ShowPostSuccessToast, 250)
    }
}
