/*
 * Handles touch events for the ImageViewerView in viewer. Index 0 treats the event as a single
 * tap, but only while the view's pager is idle. Index 1 sets doubleTapped according to whether the
 * view is scaled. Both handled indexes return false.
 */
package unnamed;

import android.view.MotionEvent;

import com.milerix.base.imageviewer.viewer.view.ImageViewerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageViewerTouchHandler extends Lambda<Boolean> implements Function1<MotionEvent, Boolean> {
    public final int index;
    public final Object viewer;

    public ImageViewerTouchHandler(int index, Object viewer) {
        super(1);
        this.index = index;
        this.viewer = viewer;
    }

    @Override
    public final Boolean invoke(MotionEvent p1) {
        MotionEvent it;
        ImageViewerView view;
        switch (this.index) {
            case 0:
                it = (MotionEvent) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                view = (ImageViewerView) this.viewer;
                // If the pager is not idle, the tap is dropped and nothing changes. False is still
                // returned.
                if (view.pager.isIdle) {
                    // The view's overlayClicked value is passed through unchanged to
                    // handleSingleTap.
                    ImageViewerView.handleSingleTap(view, it, view.overlayClicked);
                }

                return false;
            case 1:
                it = (MotionEvent) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                view = (ImageViewerView) this.viewer;
                // doubleTapped becomes true only when isScaled() is false. For example, it is set
                // to false while the image is zoomed.
                view.doubleTapped = !view.isScaled();
                return false;
            default:
                throw null;
        }
    }
}
