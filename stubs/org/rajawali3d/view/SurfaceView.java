// Stand-in for Rajawali's SurfaceView (org.rajawali3d:rajawali, served and used for real otherwise): the real class is
// a GLSurfaceView whose GL thread needs EGL natives this host (Robolectric) lacks. This is a plain view that holds its
// renderer and draws nothing. With no GL context the renderer's scene is never set up and it runs no frames (Rajawali
// reads the device's GL capabilities and makes GL textures there), so turns are queued, started, paused and resumed
// by the puzzle screens' own code but never animate to their end. Compiled from stubs/, it replaces the library's
// class of the same name in target/classes.
package org.rajawali3d.view;

import android.content.Context;
import android.view.View;

import org.rajawali3d.renderer.ISurfaceRenderer;

public class SurfaceView extends View implements ISurface {

    private ISurfaceRenderer renderer;
    private double frameRate = 60.0;

    public SurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setFrameRate(double rate) {
        frameRate = rate;
        if (renderer != null) renderer.setFrameRate(rate);
    }

    @Override
    public int getRenderMode() {
        return RENDERMODE_WHEN_DIRTY;
    }

    @Override
    public void setRenderMode(int mode) {
    }

    public void setTransparent(boolean isTransparent) {
    }

    @Override
    public void setAntiAliasingMode(ANTI_ALIASING_CONFIG config) {
    }

    @Override
    public void setSampleCount(int count) {
    }

    @Override
    public void setSurfaceRenderer(ISurfaceRenderer renderer) {
        this.renderer = renderer;
        renderer.setFrameRate(frameRate);
        renderer.setRenderSurface(this);
    }

    @Override
    public void requestRenderUpdate() {
    }

    public void onPause() {
        if (renderer != null) renderer.onPause();
    }

    public void onResume() {
        if (renderer != null) renderer.onResume();
    }
}
