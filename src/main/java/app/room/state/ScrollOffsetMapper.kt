/*
 * Subtracts each Int scroll delta from a shared running total and returns that total clamped
 * between activity.toolbarOffset and 0. Only the result is clamped: with toolbarOffset -200, a
 * total of -250 returns -200 but stays -250.
 */
package app.room.state

import com.milerix.app.ui.base.user.UserProfileActivity
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

internal class ScrollOffsetMapper(private val activity: UserProfileActivity, private val offset: Ref.FloatRef) : Function<Any?, Any?> {

    override fun apply(dd: Any): Any {
        this.offset.element -= (dd as Int).toFloat()


        return min(
            max(offset.element, activity.toolbarOffset),
            0f
        )
    }
}
