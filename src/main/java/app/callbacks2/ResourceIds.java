package app.callbacks2;

/**
 * Hard-coded attribute ids that stay valid only while the generated resource ids are unchanged.
 */
public abstract class ResourceIds {
    public static final int[] attrsPrimary = new int[]{2130969030, 2130969263};
    public static final int[] attrsSecondary = new int[]{2130969161, 2130969173, 2130969260, 2130969264, 2130969265};
}
