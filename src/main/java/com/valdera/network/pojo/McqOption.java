/*
 * Pairs an option key with its display text and carries per-option UI state: whether it is
 * selected, whether it is the right answer, and the position that was clicked. Instances are built
 * with a key and a value, and the state fields start at false or 0 until callers set them. The
 * string constants ONE to SIX give the keys "1" through "6".
 */
package com.valdera.network.pojo;

import com.valdera.source.AppConstants;

import app.ads.ListItem;

public final class McqOption implements AppConstants , ListItem {

    private String key;
    private String value;
    /**
     * Stays 0 until setClickPosition is called, because the constructor does not set it.
     */
    private int clickPosition;
    private boolean isSelected;
    /**
     * Starts false; toString labels this field "isUserAnsRight".
     */
    private boolean isRightAns;

    public McqOption(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isRightAns() {
        return isRightAns;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRightAns(boolean rightAns) {
        isRightAns = rightAns;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override public String toString() {
        return "McqOption{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", clickPosition=" + clickPosition +
                ", isSelected=" + isSelected +
                ", isUserAnsRight=" + isRightAns +
                '}';
    }

    /**
     * Key strings "1" to "6", one for each of the six option slots.
     */
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String FOUR = "4";
    public static final String FIVE = "5";
    public static final String SIX = "6";

    /**
     * Every option returns the same constant 1.
     */
    @Override public int getViewType() {
        return 1;
    }
}
