// Stand-in for DrawableToolbox's DrawableProperties (top.defaults.drawabletoolbox), which is not
// served: the shape settings a DrawableBuilder turns into a GradientDrawable.
package top.defaults.drawabletoolbox;

import android.graphics.drawable.GradientDrawable;

public class DrawableProperties {
    public int shape = GradientDrawable.RECTANGLE;
    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public int width = -1;
    public int height = -1;
    public int solidColor;
    public int strokeWidth;
    public int strokeColor;
    public int dashWidth;
    public int dashGap;

    /** The four corner radii as GradientDrawable expects them, or null when all are unset. */
    public float[] getCornerRadii() {
        if (topLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0 && bottomLeftRadius == 0) {
            return null;
        }
        return new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
    }
}
