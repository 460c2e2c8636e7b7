package app.util.helpers;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Two helpers of CommonHelpers that can't compile, kept apart so that CommonHelpers builds. This
 * file stays out of the build (sources-not-built.txt): createInner uses an inner class of a
 * scrambled l4.b.e that matches no public library class, and appendExceptionLabel calls
 * RecyclerView.exceptionLabel(), which is not public. Nothing calls either.
 */
public class CommonHelpersUnbuilt {

    public static l4.b.e.a createInner(l4.b.e.a previous, l4.b.e store, String message) {
        // previous.c() always runs before the new inner instance is created.
        previous.c();
        return store.new a(message);
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }
}
