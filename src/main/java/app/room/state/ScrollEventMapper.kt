package app.room.state

import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent
import io.reactivex.functions.Function

/**
 * The vertical scroll delta of each event, which ScrollOffsetMapper adds up.
 */
internal object ScrollEventMapper : Function<RecyclerViewScrollEvent, Int> {
    override fun apply(event: RecyclerViewScrollEvent): Int = event.dy()
}
