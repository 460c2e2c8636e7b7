package app.testing

import android.os.Looper
import io.reactivex.Observable
import org.robolectric.Shadows.shadowOf

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until done() holds, failing after 30 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Subscribes to source and runs the main looper until it emits or ends. */
fun <T> run(source: Observable<T>) = source.test().also { idleUntil { it.isTerminated || it.valueCount() > 0 } }
