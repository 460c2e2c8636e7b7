/*
 * Makes Glide hand out AppRequestBuilder and AppRequestOptions in place of the stock types: as
 * creates the subclass builder, and the typed helpers cast results that come from it. Options set
 * on the manager are stored as AppRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends com.bumptech.glide.RequestManager {

    public AppRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // In Glide, asBitmap and asDrawable go through this method, which is why their casts hold.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }


    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }


    @Override
    public AppRequestBuilder<android.graphics.drawable.Drawable> asDrawable() {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.asDrawable();
    }

    @Override
    protected synchronized void setRequestOptions(com.bumptech.glide.request.RequestOptions toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Copies any other options into a new AppRequestOptions, so the stored options are
            // always of that type.
            super.setRequestOptions(new AppRequestOptions().applyOptions(toSet));
        }
    }

}
