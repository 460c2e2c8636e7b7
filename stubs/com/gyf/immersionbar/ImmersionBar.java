// Stand-in for the ImmersionBar status-bar library (com.gyf.immersionbar), which is not served:
// only the members the app calls. It colours the status and navigation bars of an activity's
// window, sets light/dark bar icons and reports the bar geometry to an OnBarListener.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects bar settings through chained calls, and init() then writes them to the activity's
 * window: bar colours, light-icon flags (navigation icons only on API 26 and up), adjust-resize
 * input, a status-bar-height top padding on the content's first child, and a BarProperties report
 * to the listener.
 */
public final class ImmersionBar {

    private final Activity activity;
    private final BarParams barParams = new BarParams();
    private OnBarListener onBarListener;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public BarParams getBarParams() {
        return barParams;
    }

    public ImmersionBar transparentStatusBar() {
        barParams.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        barParams.navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * The alpha is stored but init() never applies it, unlike ImmersionBar, which tints the bar
     * with it where dark status-bar icons are unsupported.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        barParams.statusBarDarkFont = isDarkFont;
        barParams.statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon, float navigationAlpha) {
        barParams.navigationBarDarkIcon = isDarkIcon;
        barParams.navigationBarAlpha = navigationAlpha;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        barParams.navigationBarEnable = enable;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        barParams.fits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        barParams.keyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnBarListener(OnBarListener listener) {
        this.onBarListener = listener;
        return this;
    }

    /** Applies the collected parameters to the window and reports the bar properties. */
    public void init() {
        Window window = activity.getWindow();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(barParams.statusBarColor);
        if (barParams.navigationBarEnable) {
            window.setNavigationBarColor(barParams.navigationBarColor);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (barParams.statusBarDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (barParams.navigationBarDarkIcon) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        if (barParams.keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            View child = ((ViewGroup) content).getChildAt(0);
            if (barParams.fits) {
                child.setPadding(child.getPaddingLeft(), getStatusBarHeight(activity),
                        child.getPaddingRight(), child.getPaddingBottom());
            }
        }
        if (onBarListener != null) {
            BarProperties properties = new BarProperties();
            properties.portrait = activity.getResources().getConfiguration().orientation
                    != Configuration.ORIENTATION_LANDSCAPE;
            properties.statusBarHeight = getStatusBarHeight(activity);
            onBarListener.onBarChange(properties);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
