/*
 * Subclass of Glide's RequestOptions whose fluent methods return AppRequestOptions by casting the
 * parent result, so chains keep the narrower type. AppRequestManager builds a fresh instance and
 * fills it through applyOptions whenever options of another class are set, so its stored options
 * end up as this type.
 */
package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Merges the given options into this instance; fields set on options override those
        // already here.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions autoClone() {
        // Locks this instance and turns on auto-cloning, so later calls return changed copies
        // instead of modifying it.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy is an AppRequestOptions and the cast
        // holds.
        return (AppRequestOptions) super.clone();
    }

    /**
     * Uses the same parent call as clone(), so both give the same kind of result.
     */

    @Override
    public AppRequestOptions decode(Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * The parameter type is written out in full because the imported k is com.bumptech.glide.load.engine.DiskCacheStrategy, which e
     * takes.
     */
    @Override
    public AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestOptions lock() {
        // Sets the inherited flag directly and returns this instance
        super.lock();
        return this;
    }

    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public AppRequestOptions priority(com.bumptech.glide.Priority priority) {
        // Sets the load priority for requests that use these options.
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions set(Option option, Object argument) {
        return (AppRequestOptions) super.set(option, argument);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean flag) {
        // Passing true keeps results made with these options out of the memory cache.
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestOptions transform(Transformation<android.graphics.Bitmap> transformation) {
        // Accepts Bitmap transformations, matching the parent signature it overrides.
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    public AppRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Same parent call as apply, but takes BaseRequestOptions<?> so callers can pass options
        // of any self type without a raw type; AppRequestManager uses it on a fresh instance.
        return (AppRequestOptions) super.apply(options);
    }

}
