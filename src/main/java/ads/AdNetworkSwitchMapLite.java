/*
 * Same lookup as AdNetworkSwitchMap but with seven entries numbered 1 to 7; IRONSOURCE is not
 * listed, so its slot stays 0 like any other unlisted constant. Each store is guarded on its own,
 * so a NoSuchFieldError for one constant only leaves that slot at 0.
 */
package ads;

import com.valdera.network.pojo.AdNetwork2;

// Maps each ad network type to its branch index in switch statements.
public abstract class AdNetworkSwitchMapLite {
    public static final int[] $SwitchMap$com$brett$network$pojo$AdNetworkType;

    static {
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
        $SwitchMap$com$brett$network$pojo$AdNetworkType = ordinals;
    }
}
