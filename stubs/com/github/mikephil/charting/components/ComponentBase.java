package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase, not the real library: the on/off switch shared by
 * a chart's description and legend.
 */
public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
