package app.algorithm.item

import android.widget.TextView
import com.milerix.app.R

/**
 * Sets the download button's label from an import session status.
 */
internal class DownloadLabelBinder(private val holder: ItemStateBinder) : (Int) -> Unit {
    override fun invoke(state: Int) {
        // 0 shows open, 1 download and 2 update; any other value leaves the previous label in
        // place.
        when (state) {
            0 -> holder.itemView.findViewById<TextView>(R.id.download).setText(R.string.open)
            1 -> holder.itemView.findViewById<TextView>(R.id.download).setText(R.string.download)
            2 -> holder.itemView.findViewById<TextView>(R.id.download).setText(R.string.update)
        }
    }
}
