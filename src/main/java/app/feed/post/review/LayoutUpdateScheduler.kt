package app.feed.post.review

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LayoutUpdateScheduler(val owner: LayoutScope) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // The lambda is called at once and yields the Runnable; the layout is updated 250 ms
        // later.
        val update = { RecyclerLayoutUpdater(this) }()
        // The wait is held in the fragment's disposables, which its onDestroyView clears, so a
        // closed editor gets no update.
        owner.fragment.disposables.add(Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { update.run() })
    }
}
