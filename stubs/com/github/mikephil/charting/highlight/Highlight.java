package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight, not the real library. The stand-in chart takes no
 * touches and so never highlights a value; the type exists for OnChartValueSelectedListener's
 * signature.
 */
public class Highlight {
}
