/*
 * Builds a lookup table that turns an AdNetwork2 constant's ordinal into a case number from 1 to
 * 7. The table is filled once, when the class is first loaded, and any constant not assigned here
 * keeps the default 0.
 */
package app.mcq.ui;

import com.valdera.network.pojo.AdNetwork2;

// Maps ad network constants to switch case indices.
public abstract class AdNetworkOrdinals {
    /**
     * Sized from AdNetwork2.values(), so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$brett$network$pojo$AdNetwork2 = new int[AdNetwork2.values().length];

    static {
        // Each assignment has its own try block. A constant missing from the enum at run time then
        // raises NoSuchFieldError for that entry only, which leaves its slot at 0 while the
        // remaining slots are still filled.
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
