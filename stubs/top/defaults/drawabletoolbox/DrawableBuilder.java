// Stand-in for DrawableToolbox's DrawableBuilder (top.defaults.drawabletoolbox), which is not
// served: a builder of GradientDrawable shapes with the members the app calls.
package top.defaults.drawabletoolbox;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {

    private final DrawableProperties properties = new DrawableProperties();

    public DrawableProperties getProperties() {
        return properties;
    }

    public DrawableBuilder rectangle() {
        properties.shape = GradientDrawable.RECTANGLE;
        return this;
    }

    public DrawableBuilder width(int width) {
        properties.width = width;
        return this;
    }

    public DrawableBuilder height(int height) {
        properties.height = height;
        return this;
    }

    public DrawableBuilder cornerRadius(int cornerRadius) {
        properties.cornerRadius = cornerRadius;
        return this;
    }

    public DrawableBuilder solidColor(int solidColor) {
        properties.solidColor = solidColor;
        return this;
    }

    public DrawableBuilder strokeColor(int strokeColor) {
        properties.strokeColor = strokeColor;
        return this;
    }

    public DrawableBuilder strokeWidth(int strokeWidth) {
        properties.strokeWidth = strokeWidth;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(properties.shape);
        float[] radii = properties.getCornerRadii();
        if (radii != null) {
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(properties.cornerRadius);
        }
        drawable.setColor(properties.solidColor);
        if (properties.strokeWidth > 0) {
            drawable.setStroke(properties.strokeWidth, properties.strokeColor,
                    properties.dashWidth, properties.dashGap);
        }
        if (properties.width > 0 || properties.height > 0) {
            drawable.setSize(properties.width, properties.height);
        }
        return drawable;
    }
}
