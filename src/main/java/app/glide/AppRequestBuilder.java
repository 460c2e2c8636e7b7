/*
 * Narrows Glide's RequestBuilder so every chained call keeps the AppRequestBuilder type: each
 * override calls the parent method and casts its result back. AppRequestManager.as creates
 * builders of this type, and options given to apply are merged into the builder's own. The
 * with-prefixed methods are extra names that reach the same parent calls as the matching
 * overrides, and load(Drawable) differs from a plain pass-through by disabling the disk cache for
 * that request.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

/**
 * As in AppRequestOptions, every cast relies on the parent returning this class. The imported DownsampleStrategy
 * here is com.bumptech.glide.load.resource.bitmap.DownsampleStrategy, while e and withDiskCacheStrategy name com.bumptech.glide.load.engine.DiskCacheStrategy in full.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Passes all four arguments straight to RequestBuilder; AppRequestManager.as calls this with
     * its own Glide, itself and its context.
     */
    public AppRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is still an AppRequestBuilder and the
        // cast holds.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> set(Option option, Object argument) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, argument);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> targetListener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(targetListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Drawable drawable) {
        // apply returns the parent type, so the cast wraps the whole chain; with
        // DiskCacheStrategy.NONE the loaded drawable is neither read from nor written to the disk
        // cache.
        return (AppRequestBuilder<TranscodeType>) super.load(drawable).apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        // Takes any model type; the compiler picks the String, File or Drawable overload instead
        // when the argument's static type matches one of them.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(File model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> thumbnail(com.bumptech.glide.RequestBuilder<TranscodeType> builder) {
        // The thumbnail builder must produce the same TranscodeType as this one.
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(builder);
    }

    /**
     * Passes a constant of the type f takes, together with a new com.bumptech.glide.load.resource.bitmap.CenterCrop on each call.
     */
    public AppRequestBuilder<TranscodeType> withCenterCrop() {
        // Calls the parent centerCrop directly, bypassing this class's centerCrop override, which
        // ends in the same parent call anyway.
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }
    
    public AppRequestBuilder<TranscodeType> withDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Same effect as diskCacheStrategy(strategy); it goes straight to the parent.
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }
    
    public AppRequestBuilder<TranscodeType> withOverrideSize(int width, int height) {
        // Calls the parent override(width, height), the same target as this class's override
        // method.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    public AppRequestBuilder<TranscodeType> withPlaceholder(Drawable dr) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(dr);
    }
    
    public AppRequestBuilder<TranscodeType> withPriority(com.bumptech.glide.Priority priority) {
        // Same parent call as priority(priority).
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Locks this builder in place through the parent.
     */

    @Override
    public AppRequestBuilder<TranscodeType> lock() {
        // Sets the inherited flag directly and returns this instance
        super.lock();
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Target size in pixels, passed to the parent unchanged.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // Passing true keeps this request's result out of the memory cache.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<android.graphics.Bitmap> transformation) {
        // Accepts only Bitmap transformations, matching the parameter of the parent transform it
        // overrides.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener listener) {
        // Takes the raw RequestListener type, so the compiler does not check the listener's type
        // argument.
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Merges the given options into this builder and returns the builder, cast back from the
        // parent's return type.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

}
