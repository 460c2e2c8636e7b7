/*
 * Shows a rating in the detail row as five filled or outlined stars and as number text.
 */
package app.review.post.detail

import android.widget.ImageView
import android.widget.TextView
import com.milerix.app.R
import java.text.DecimalFormat

class StarRatingBinder(val holder: ReviewDetailBinder) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        // With rating 7, integer division gives 3, so stars one to three are filled and stars four
        // and five are outlined. Ratings of 10 or more fill all five.
        val stars = listOf(
                holder.view.findViewById<ImageView>(R.id.star1),
                holder.view.findViewById<ImageView>(R.id.star2),
                holder.view.findViewById<ImageView>(R.id.star3),
                holder.view.findViewById<ImageView>(R.id.star4),
                holder.view.findViewById<ImageView>(R.id.star5)
        )
        // Each star stands for two rating points
        stars.forEachIndexed { index, imageView ->
            imageView.setImageResource(if (index < rating / 2) R.mipmap.round_star_white_18 else R.mipmap.round_star_border_white_18)
        }
        // The #.0 pattern prints 7 as 7.0 and 0 as .0.
        holder.view.findViewById<TextView>(R.id.rating).text = DecimalFormat("#.0").format(rating)
    }

}
