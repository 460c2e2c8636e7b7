/*
 * Holds one public array of ten attribute resource ids, consecutive and ascending, in a fixed
 * order.
 */
package app.res;

public final class ThemeAttrs {

    // Attribute resource ids
    public static final int[] attrIds = {
            2130968882,
            2130968883,
            2130968884,
            2130968885,
            2130968886,
            2130968887,
            2130968888,
            2130968889,
            2130968890,
            2130968891,
    };

}
