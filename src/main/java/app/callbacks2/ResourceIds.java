/*
 * Holds two constant arrays of R.attr ids; any code that indexes them relies on the order in which
 * the ids are listed.
 */
package app.callbacks2;

import com.valdera.quizyshow.R;

public abstract class ResourceIds {
    public static final int[] attrsPrimary = new int[]{R.attr.indeterminateTintColor, R.attr.progressTintColor};
    public static final int[] attrsSecondary = new int[]{R.attr.maxValue, R.attr.minValue, R.attr.progressValue, R.attr.progressBarColor, R.attr.progressBarThickness};
}
