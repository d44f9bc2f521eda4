/*
 * Builds, once when the class loads, two int arrays that map enum ordinals to case numbers
 * starting at 1, so a switch can run on the mapped value. Slots that are never assigned keep the
 * default 0.
 */
package app.callbacks2;

import com.valdera.network.pojo.AdNetwork2;

import enums.EnumOrdinals;

// Ordinal lookup tables used by switch statements elsewhere in the app
public abstract class SwitchMaps {
    /**
     * Its length is the number of values returned by EnumOrdinals.ordinalValues(3). Ordinals 0, 1
     * and 2 map to 1, 2 and 3.
     */
    public static final int[] unboxedOrdinalMap = new int[EnumOrdinals.ordinalValues(3).length];
    public static final int[] $SwitchMap$com$brett$network$pojo$AdNetwork2;

    static {
        try {
            unboxedOrdinalMap[0] = 1;
        } catch (NoSuchFieldError ignored1) {
        }
        try {
            unboxedOrdinalMap[1] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            unboxedOrdinalMap[2] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        // Sized from AdNetwork2.values(), so every constant has a slot. For example, INMOBI maps
        // to 4 whatever its ordinal is, and a constant not listed here maps to 0.
        $SwitchMap$com$brett$network$pojo$AdNetwork2 = new int[AdNetwork2.values().length];
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError ignored4) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.VUNGLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored5) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.FAN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored6) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.INMOBI.ordinal()] = 4;
        } catch (NoSuchFieldError ignored7) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.UNITY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored8) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.APPLOVIN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored9) {
        }
        try {
            $SwitchMap$com$brett$network$pojo$AdNetwork2[AdNetwork2.MELVELIX.ordinal()] = 7;
        } catch (NoSuchFieldError ignored10) {
        }
    }
}
