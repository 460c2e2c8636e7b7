// Stand-in for ImmersionBar's BarProperties (com.gyf.immersionbar), which is not served: the
// orientation and status-bar height reported to an OnBarListener.
package com.gyf.immersionbar;

public class BarProperties {
    boolean portrait;
    int statusBarHeight;

    public boolean isPortrait() {
        return portrait;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BarProperties)) return false;
        BarProperties other = (BarProperties) o;
        return portrait == other.portrait && statusBarHeight == other.statusBarHeight;
    }

    @Override
    public int hashCode() {
        return (portrait ? 31 : 0) + statusBarHeight;
    }
}
