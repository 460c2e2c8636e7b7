/*
 * Turns a long press into a drag: a press on a row whose canDrag check passes stamps the adapter's
 * shared lastTouchTime and sets dragState to 1, a release or cancel before the drag clears it to
 * 0, and any later event on that row more than 500 ms after the press starts the drag.
 */
package app.dragdrop

import android.view.MotionEvent
import android.view.View

class DragTouchListener(val adapter: DragDropAdapter<*, *>, val holder: DragDropAdapter.DragDropViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        holder.canDrag?.let { checkIfEnabled ->
            if(checkIfEnabled()) {
                event?.let { motionEvent ->
                    if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                        adapter.lastTouchTime = System.currentTimeMillis()
                        adapter.dragState = 1
                        view.requestFocus()
                        view.requestFocusFromTouch()
                    }
                }
            }
        }

        // A press released before the drag started no longer counts as pending.
        if ((event?.actionMasked == MotionEvent.ACTION_UP || event?.actionMasked == MotionEvent.ACTION_CANCEL)
            && adapter.dragState == 1) {
            adapter.dragState = 0
        }

        // Start dragging once the press has lasted longer than 500 ms
        if(System.currentTimeMillis() - adapter.lastTouchTime > 500
            && adapter.dragState == 1) {
            // Moving to 2 keeps later events of the same press from calling startDrag again.
            adapter.dragState = 2
            adapter.itemTouchHelper.startDrag(holder)
        }

        // False leaves the event to the view's own handling.
        return false
    }
}
