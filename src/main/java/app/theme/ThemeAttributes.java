/*
 * Fixed int array of attribute ids: two raw numeric ids followed by the app's card and
 * content-padding attributes from R.attr.
 */
package app.theme;

import com.valdera.quizyshow.R;

public abstract class ThemeAttributes {
    public static final int[] attrIds = {16843071, 16843072, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};
}
