/*
 * Wires one player row; each bindData call pairs a getter that reads a value from RoomPlayerModel
 * with a binder that writes that value into a TextView of view.
 */
package app.room.item

import android.view.View
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData

class RoomPlayerViewBinder(
    val view : View,
    val adapter : PlayerViewModel,
    holder: ItemViewHolder
) : (ViewModelBinder<RoomPlayerModel>) -> Unit {

    override fun invoke(binder: ViewModelBinder<RoomPlayerModel>) {
        binder.bindData(PlayerRoundSolveGetter(this), RoundStatusBinder(this), null)
        binder.bindData(ResultStringGetter, BaseInfoBinder(this), null)
        binder.bindData(ResultGetter, AverageBinder(this), null)
    }
}
