/*
 * Holds two public int arrays of attribute resource ids; each array is listed in ascending order
 * and nothing else is defined here.
 */
package app.flow;

/**
 * Styleable attribute resource ids.
 */
public final class AttrIds {

    public static final int[] attrIds = new int[]{
            2130968669,
            2130968670,
            2130968671,
            2130968672,
            2130968673,
            2130968674,
            2130968675,
            2130968676,
            2130968878,
            2130969066,
            2130969379
    };
    /**
     * Ten consecutive values, each one above the one before.
     */
    public static final int[] otherAttrIds = new int[]{
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130968962,
            2130968963
    };
}
