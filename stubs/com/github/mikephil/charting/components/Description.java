package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description, not the real library: only its on/off switch is
 * used.
 */
public class Description extends ComponentBase {
}
