/*
 * Builds a lookup table from each AdNetwork2 constant's ordinal to a fixed case number from 1 to
 * 7, so a switch can branch on these small numbers instead of on ordinals. The table is filled
 * once, in the static initializer, and any constant not listed keeps the default value 0.
 */
package app.ads;

import com.valdera.network.pojo.AdNetwork2;

// Maps AdNetwork2 ordinals to switch case numbers.
public abstract class AdNetworkOrdinalMap {
    /**
     * Sized to the full constant count, so every ordinal indexes inside the array; whatever
     * ordinal VUNGLE has, for example, its slot holds 2.
     */
    public static final int[] $SwitchMap$com$brett$network$pojo$AdNetwork2 = new int[AdNetwork2.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time raises
        // NoSuchFieldError for that entry alone; its slot stays 0 and the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.VUNGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.FAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.UNITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.APPLOVIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.INMOBI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.MELVELIX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
