// Stand-in for ImmersionBar's OnBarListener (com.gyf.immersionbar), which is not served.
package com.gyf.immersionbar;

public interface OnBarListener {
    void onBarChange(BarProperties barProperties);
}
