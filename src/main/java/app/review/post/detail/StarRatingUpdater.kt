/*
 * Shows a rating in a review row as five filled or outlined stars and as number text, the same way
 * StarRatingBinder does for the detail row.
 */
package app.review.post.detail

import android.widget.ImageView
import android.widget.TextView
import com.milerix.app.R
import java.text.DecimalFormat

class StarRatingUpdater(private val holder: ReviewBinder) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        // A rating of 5 fills stars one and two, since 5 / 2 is 2; negative ratings fill none.
        val stars = listOf(
                holder.view.findViewById<ImageView>(R.id.star1),
                holder.view.findViewById(R.id.star2),
                holder.view.findViewById(R.id.star3),
                holder.view.findViewById(R.id.star4),
                holder.view.findViewById(R.id.star5)
        )
        // Each star stands for two rating points
        stars.forEachIndexed { index, imageView ->
            imageView.setImageResource(if (index < rating / 2) R.mipmap.round_star_white_18 else R.mipmap.round_star_border_white_18)
        }
        // The #.0 pattern prints 5 as 5.0.
        holder.view.findViewById<TextView>(R.id.rating).text = DecimalFormat("#.0").format(rating)

    }

}
