package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import d.e.a.n.l;
import d.e.a.n.q;

public class AppRequestManager extends d.e.a.i {

    public AppRequestManager(d.e.a.c glide, l lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder created here is an AppRequestBuilder, which the cast in j relies on.
     */
    @Override
    public d.e.a.h i(Class resourceClass) {
        return new AppRequestBuilder<>(d_5, this, resourceClass, e);
    }


    /**
     * Merges the inherited options n into the Bitmap builder.
     */
    @Override
    public AppRequestBuilder<Bitmap> j() {
        return (AppRequestBuilder<Bitmap>) i(Bitmap.class).z_3(n);
    }


    @Override
    public d.e.a.h k() {
        return (AppRequestBuilder) super.k();
    }

    /**
     * Stored options are always AppRequestOptions. Anything else, including null, takes the copy
     * branch first.
     */
    @Override
    public void o(d.e.a.q.f toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.o(toSet);
        } else {
            super.o(new AppRequestOptions().applyOptions(toSet));
        }
    }

}
