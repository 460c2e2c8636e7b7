package app.dialog

import com.milerix.app.box.Session

// Updates the owning fragment's bottom drawer when a session arrives.
class SessionConsumer<T>(private val owner: SessionListFragment) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // A value that is not a Session throws ClassCastException.
        t as Session
        // If bottomSheet, f or a is null, nothing happens.
        owner.fragment.bottomSheet?.f?.a?.M(5)
    }
}
