/*
 * Renders a native ad row. It fills a UnifiedNativeAdView's icon, title, secondary line and
 * call-to-action button from the item's AdModel, and registers those views with the ad view. Each
 * field is shown only when the ad supplies it and is hidden otherwise, so a recycled row shows no
 * leftover field from a previous ad. The ad view's background and theme subscription are set up
 * once per view holder, at creation.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ads.ThemeColorApplier
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawable
import app.glide.getGlideManager
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.ThemeManager
import app.util.setVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.milerix.app.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdItemAdapter : ItemBinder<ItemViewModel> {

    override fun bindViewHolder(
        viewHolder: app.store.list.ItemViewHolder,
        viewModel: ItemViewModel,
        position: Int
    ) {
        // Only NativeAdItem rows may be bound here; any other view model makes this cast throw.
        val item = viewModel as NativeAdItem
        val adView: UnifiedNativeAdView = viewHolder.itemView.findViewById(R.id.adView)
        val nativeAd = (item.currentState as AdModel).ad
        val title = adView.findViewById<TextView>(R.id.title)
        val callToAction = adView.findViewById<TextView>(R.id.get)
        val icon = adView.findViewById<ImageView>(R.id.icon)
        val secondary = adView.findViewById<TextView>(R.id.secondary)
        adView.setNativeAd(nativeAd)
        // The icon is shown whenever the ad has one. A loaded drawable goes through Glide,
        // center-cropped with 2dp rounded corners.
        if (nativeAd.icon != null) {
            if (icon != null) {
                val drawable = nativeAd.icon?.drawable
                if (drawable != null) {
                    icon.context.getGlideManager().load(drawable).centerCrop()
                        .transform(RoundedCorners(dpToPx(2))).into(icon)
                } else {
                    // No drawable yet: show a rounded placeholder in the theme's divider color
                    icon.setImageDrawable(
                        createRoundedDrawable(ThemeManager.instance.getTheme().dividerColor, dpToPx(2))
                    )
                }
            }
            icon?.setVisible(true)
        } else {
            icon?.setVisible(false)
        }
        // The secondary line shows the store, or the advertiser when there is no store
        if (!nativeAd.store.isNullOrEmpty()) {
            // The same view is registered as the store view or the advertiser view, to match the
            // text it shows.
            adView.setStoreView(secondary)
            secondary?.text = nativeAd.store
            secondary?.setVisible(true)
        } else if (!nativeAd.advertiser.isNullOrEmpty()) {
            adView.setAdvertiserView(secondary)
            secondary?.text = nativeAd.advertiser
            secondary?.setVisible(true)
        } else {
            secondary?.setVisible(false)
        }
        if (!nativeAd.headline.isNullOrEmpty()) {
            title?.text = nativeAd.headline
            title?.setVisible(true)
        } else {
            title?.setVisible(false)
        }
        if (!nativeAd.callToAction.isNullOrEmpty()) {
            callToAction?.text = nativeAd.callToAction
            callToAction?.setVisible(true)
        } else {
            callToAction?.setVisible(false)
        }
        // The button is registered even when it is hidden because the call to action is empty.
        adView.setCallToActionView(callToAction)
    }

    override fun createViewHolder(view: View,
                         parent: ViewGroup
    ): ItemViewHolder {
        val banner: UnifiedNativeAdView = view.findViewById(R.id.adView)
        // This divider color is read only once, when the holder is created.
        banner.background = createSolidDrawable(
            ThemeManager.instance.getTheme().dividerColor, dpToPx(2))
        subscribeThemeDefault(action = ThemeColorApplier(view))

        return super.createViewHolder(view, parent)
    }

    // Layout resource inflated for this item
    override fun getItemCount(): Int = R.layout.item_import_session_ads
}
