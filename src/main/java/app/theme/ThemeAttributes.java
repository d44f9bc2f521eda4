package app.theme;

/**
 * The array is static and shared, so writing to an element changes it for every reader.
 */
public abstract class ThemeAttributes {
    public static final int[] attrIds = {16843071, 16843072, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808};
}
