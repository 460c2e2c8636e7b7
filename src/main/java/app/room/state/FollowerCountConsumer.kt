package app.room.state

import io.reactivex.functions.Consumer
import kotlin.math.max

internal class FollowerCountConsumer<T>(private val parent: FollowClickListener.FollowRequest) : Consumer<T?> {


    override fun accept(t: T?) {

        val follow = t as Boolean

        // restore follow btn state
        parent.activity.setFollowingState(follow)
        // increase or decrease local value of follower count
        var tx =
            parent.activity.followerCount!!.text.toString().toIntOrNull() ?: 0
        // Adjusts the shown count locally. Unparseable text counts as 0, and unfollowing never
        // goes below 0, so 0 stays 0.
        if (follow)
            parent.activity.followerCount!!.text = (tx + 1).toString()
        else
            parent.activity.followerCount!!.text = max(tx - 1, 0).toString()

    }
}
