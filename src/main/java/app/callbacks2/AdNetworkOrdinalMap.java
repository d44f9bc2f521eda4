/*
 * Lookup table, indexed by an AdNetwork2 constant's ordinal, that gives a fixed case number from 1
 * for ADMOB to 7 for FAN. Slots for constants not set stay 0. Each assignment has its own
 * NoSuchFieldError catch, so a constant that is absent at run time leaves its slot at 0 without
 * stopping the static initializer or the other entries.
 */
package app.callbacks2;

import com.valdera.network.pojo.AdNetwork2;

// ordinal lookup table for switches over AdNetwork2
public abstract class AdNetworkOrdinalMap {
    public static final int[] $SwitchMap$com$brett$network$pojo$AdNetwork2 = new int[AdNetwork2.values().length];

    static {
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.VUNGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.UNITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.APPLOVIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.INMOBI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.MELVELIX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.FAN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
