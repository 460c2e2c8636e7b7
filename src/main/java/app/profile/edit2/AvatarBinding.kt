/*
 * Hooks the avatar and cover properties of ItemAvatarModel to AvatarCoverUpdater instances built
 * with index 0 and 1 and this binding, which holds itemView.
 */
package app.profile.edit2

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.AvatarCoverUpdater

class AvatarBinding(val itemView: View) : (ViewModelBinder<ItemAvatarModel>) -> Unit {
    override fun invoke(binder: ViewModelBinder<ItemAvatarModel>) {
        binder.bindData(ItemAvatarModel::avatar, AvatarCoverUpdater(0, this), null)
        binder.bindData(ItemAvatarModel::cover, AvatarCoverUpdater(1, this), null)
    }
}
