/*
 * Wraps one loaded UnifiedNativeAd as the view-model state for an ad row.
 */
package app.ui.items

import app.store2.ViewModelState
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdModel(val ad: UnifiedNativeAd) : ViewModelState
