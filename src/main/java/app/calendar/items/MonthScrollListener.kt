/*
 * Shifts monthLayout by the negative of each horizontal scroll delta, so a 30 px scroll moves the
 * header 30 px left, in step with the list.
 */
package app.calendar.items

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.milerix.app.R

class MonthScrollListener(private val view: View) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.findViewById<FrameLayout>(R.id.monthLayout).translationX -= dx.toFloat()
    }
}
