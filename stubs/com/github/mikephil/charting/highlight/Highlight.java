package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight, not the real library. The stand-in pie hands one to
 * OnChartValueSelectedListener with the slice a tap selects; it carries nothing, as the app reads
 * nothing of it.
 */
public class Highlight {
}
