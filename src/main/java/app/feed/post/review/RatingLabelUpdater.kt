package app.feed.post.review

import android.app.Activity
import android.widget.TextView
import com.milerix.app.R

/**
 * Shows the current rating in the label beside the rating bar.
 */
class RatingLabelUpdater(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        activity.findViewById<TextView>(R.id.rating).text = rating.toString()
    }
}
