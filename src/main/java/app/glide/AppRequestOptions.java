package app.glide;

import android.graphics.drawable.Drawable;

import d.e.a.m.l;
import d.e.a.m.m;
import d.e.a.m.r;
import d.e.a.m.t.k;

/**
 * Every override casts the parent's result to this class. The parent must return this instance or
 * a copy of this class, or the cast throws ClassCastException.
 */
public final class AppRequestOptions extends d.e.a.q.f implements Cloneable {

    @Override
    public d.e.a.q.a a(d.e.a.q.a options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public d.e.a.q.a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public d.e.a.q.a c_4() {
        return (AppRequestOptions) super.c_4();
    }

    /**
     * Uses the same parent call as c_4, so clone() and c_4() give the same kind of result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public d.e.a.q.a d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public d.e.a.q.a e(k strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    /**
     * The parameter type is written out in full because the imported k is d.e.a.m.t.k, which e
     * takes.
     */
    @Override
    public d.e.a.q.a f(d.e.a.m.v.c.k downsampleStrategy) {
        return (AppRequestOptions) super.f(downsampleStrategy);
    }

    /**
     * Unlike the other overrides, this one does not call the parent method. It changes this object
     * in place.
     */
    @Override
    public d.e.a.q.a h() {
        // Sets the inherited flag directly and returns this instance
        w = true;
        return this;
    }

    @Override
    public d.e.a.q.a i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public d.e.a.q.a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public d.e.a.q.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public d.e.a.q.a m(int width, int height) {
        return (AppRequestOptions) super.m(width, height);
    }

    @Override
    public d.e.a.q.a n(Drawable drawable) {
        return (AppRequestOptions) super.n(drawable);
    }

    @Override
    public d.e.a.q.a o(d.e.a.g priority) {
        return (AppRequestOptions) super.o(priority);
    }

    @Override
    public d.e.a.q.a q(m option, Object argument) {
        return (AppRequestOptions) super.q(option, argument);
    }

    @Override
    public d.e.a.q.a r(l key) {
        return (AppRequestOptions) super.r(key);
    }

    @Override
    public d.e.a.q.a s(boolean flag) {
        return (AppRequestOptions) super.s(flag);
    }

    /**
     * Goes through the inherited u with a fixed true, not through the parent's t.
     */
    @Override
    public d.e.a.q.a t(r transformation) {
        return (AppRequestOptions) u(transformation, true);
    }

    @Override
    public d.e.a.q.a x(boolean flag) {
        return (AppRequestOptions) super.x(flag);
    }

    /**
     * Typed entry point that AppRequestManager.o uses to copy options of another class into a new
     * instance of this class.
     */
    public AppRequestOptions applyOptions(d.e.a.q.a<?> options) {
        return (AppRequestOptions) super.a(options);
    }

}
