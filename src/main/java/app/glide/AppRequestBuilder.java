package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import d.e.a.m.l;
import d.e.a.m.m;
import d.e.a.m.r;
import d.e.a.m.v.c.k;

import java.io.File;

/**
 * As in AppRequestOptions, every cast relies on the parent returning this class. The imported k
 * here is d.e.a.m.v.c.k, while e and withDiskCacheStrategy name d.e.a.m.t.k in full.
 */
public class AppRequestBuilder<TranscodeType> extends d.e.a.h<TranscodeType> implements Cloneable {

    public AppRequestBuilder(d.e.a.c glide, d.e.a.i requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_4() {
        return (AppRequestBuilder<TranscodeType>) super.c_4();
    }

    @Override
    public d.e.a.q.a f(k downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(downsampleStrategy);
    }

    @Override
    public d.e.a.q.a d(Class resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public d.e.a.q.a e(d.e.a.m.t.k strategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> r(l key) {
        return (AppRequestBuilder<TranscodeType>) super.r(key);
    }

    @Override
    public d.e.a.q.a q(m option, Object argument) {
        return (AppRequestBuilder<TranscodeType>) super.q(option, argument);
    }

    @Override
    public AppRequestBuilder<TranscodeType> F(d.e.a.q.e<TranscodeType> targetListener) {
        return (AppRequestBuilder<TranscodeType>) super.F(targetListener);
    }

    /**
     * Loads the drawable through K. It then merges options built by y from a fixed constant of the
     * type withDiskCacheStrategy takes.
     */
    @Override
    public AppRequestBuilder<TranscodeType> G(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) K(drawable).z_3(d.e.a.q.f.y(d.e.a.m.t.k.a_4));
    }

    @Override
    public d.e.a.h J(String string) {
        return (AppRequestBuilder<TranscodeType>) K(string);
    }

    @Override
    public d.e.a.h I(Object model) {
        return (AppRequestBuilder<TranscodeType>) K(model);
    }

    @Override
    public d.e.a.h H(File model) {
        return (AppRequestBuilder<TranscodeType>) K(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> M(d.e.a.h<TranscodeType> builder) {
        return (AppRequestBuilder<TranscodeType>) super.M(builder);
    }

    /**
     * Passes a constant of the type f takes, together with a new d.e.a.m.v.c.i on each call.
     */
    public AppRequestBuilder<TranscodeType> withCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) v(k.c, new d.e.a.m.v.c.i());
    }
    
    /**
     * The with* methods call the parent directly and skip this class's overrides. The result is
     * the same only while those overrides do nothing but cast.
     */
    public AppRequestBuilder<TranscodeType> withDiskCacheStrategy(d.e.a.m.t.k strategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(strategy);
    }
    
    public AppRequestBuilder<TranscodeType> withOverrideSize(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.m(width, height);
    }

    public AppRequestBuilder<TranscodeType> withPlaceholder(Drawable dr) {
        return (AppRequestBuilder<TranscodeType>) super.n(dr);
    }
    
    public AppRequestBuilder<TranscodeType> withPriority(d.e.a.g priority) {
        return (AppRequestBuilder<TranscodeType>) super.o(priority);
    }

    /**
     * Maps a to the parent's z_3, not to the parent's a.
     */
    @Override
    public d.e.a.q.a a(d.e.a.q.a options) {
        return (AppRequestBuilder<TranscodeType>) super.z_3(options);
    }

    /**
     * Same result as c_4, which is declared to return this class.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return c_4();
    }

    /**
     * Does not call the parent. The flag is set on this builder in place.
     */
    @Override
    public d.e.a.q.a h() {
        // Sets the inherited flag directly and returns this instance
        w = true;
        return this;
    }

    @Override
    public d.e.a.q.a i() {
        return (AppRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public d.e.a.q.a j() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public d.e.a.q.a k() {
        return (AppRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public d.e.a.q.a m(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.m(width, height);
    }

    @Override
    public d.e.a.q.a n(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.n(drawable);
    }

    @Override
    public d.e.a.q.a o(d.e.a.g priority) {
        return (AppRequestBuilder<TranscodeType>) super.o(priority);
    }

    @Override
    public d.e.a.q.a s(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.s(flag);
    }

    /**
     * Goes through the inherited u with a fixed true instead of the parent's t.
     */
    @Override
    public d.e.a.q.a t(r transformation) {
        return (AppRequestBuilder<TranscodeType>) u(transformation, true);
    }

    @Override
    public d.e.a.q.a x(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.x(flag);
    }

    @Override
    public d.e.a.h y(d.e.a.q.e listener) {
        return (AppRequestBuilder<TranscodeType>) super.y(listener);
    }

    @Override
    public d.e.a.h z_3(d.e.a.q.a options) {
        return (AppRequestBuilder<TranscodeType>) super.z_3(options);
    }

}
