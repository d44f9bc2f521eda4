/*
 * Builds a lookup array, indexed by AdNetwork2 ordinal, that gives each listed constant a fixed
 * case number from 1 to 8, so a switch over the enum can branch on those numbers. Each store sits
 * in its own try, so a constant absent at run time raises NoSuchFieldError only for its own entry
 * and leaves that slot at 0.
 */
package ads;

import com.valdera.network.pojo.AdNetwork2;

// Maps each ad network type to its branch index in switch statements.
public abstract class AdNetworkSwitchMap {
    public static final int[] $SwitchMap$com$brett$network$pojo$AdNetworkType;

    static {
        // Sized to the enum's full count, so every ordinal is a valid index and any constant not
        // listed reads 0.
        int[] ordinals = new int[AdNetwork2.values().length];
        try {
            ordinals[AdNetwork2.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork2.VUNGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork2.FAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork2.UNITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork2.APPLOVIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork2.INMOBI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork2.MELVELIX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork2.IRONSOURCE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brett$network$pojo$AdNetworkType = ordinals;
    }
}
