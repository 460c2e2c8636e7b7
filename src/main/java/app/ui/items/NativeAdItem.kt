/*
 * List item whose state is an AdModel around one UnifiedNativeAd, which NativeAdItemAdapter reads
 * back.
 */
package app.ui.items

import app.store.list.ItemViewModel
import app.store2.ViewModelState
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeAdItem(ad: UnifiedNativeAd) : ItemViewModel<ViewModelState>() {
    private val model = AdModel(ad)
    override val modelState: ViewModelState get() = model
}
