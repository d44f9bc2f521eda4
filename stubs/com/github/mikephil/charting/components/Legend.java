package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend, not the real library: only its on/off switch is used.
 */
public class Legend extends ComponentBase {
}
