/*
 * Binds an import session's state to its row: two label mappings each feed a TitleInfoBinder with
 * its own index, and the status feeds the download button label.
 */
package app.algorithm.item

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.AlgorithmLabelMapper
import unnamed.TitleInfoBinder

internal class ItemStateBinder(@JvmField val itemView: View) : (ViewModelBinder<ImportSessionModel>) -> Unit {
    override fun invoke(binder: ViewModelBinder<ImportSessionModel>) {
        binder.bindData(AlgorithmLabelMapper.PRIMARY, TitleInfoBinder(0, this))
        binder.bindData(AlgorithmLabelMapper.SECONDARY, TitleInfoBinder(1, this))
        binder.bindData(CountSelector(), DownloadLabelBinder(this))
    }
}
