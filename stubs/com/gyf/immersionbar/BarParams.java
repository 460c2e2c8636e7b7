// Stand-in for ImmersionBar's BarParams (com.gyf.immersionbar), which is not served: the bar
// settings collected by ImmersionBar before init() applies them.
package com.gyf.immersionbar;

import android.graphics.Color;

public class BarParams {
    public int statusBarColor = Color.TRANSPARENT;
    public int navigationBarColor = Color.BLACK;
    public boolean statusBarDarkFont;
    public float statusBarAlpha;
    public boolean navigationBarDarkIcon;
    public float navigationBarAlpha;
    public boolean navigationBarEnable = true;
    public boolean fits;
    public boolean keyboardEnable;
}
