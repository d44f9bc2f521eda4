package ads;

import com.valdera.network.pojo.AdNetworkType;

// Maps each ad network type to its branch index in switch statements.
public abstract class AdNetworkSwitchMap {
    /**
     * Indexed by enum ordinal; a constant not set below keeps 0.
     */
    public static final int[] $SwitchMap$com$brett$network$pojo$AdNetworkType;

    static {
        int[] ordinals = new int[AdNetworkType.values().length];
        // Each lookup is guarded on its own, so a constant absent from the enum at run time leaves
        // its slot at 0 rather than failing class initialization.
        try {
            ordinals[AdNetworkType.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetworkType.VUNGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetworkType.FAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetworkType.UNITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetworkType.APPLOVIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetworkType.INMOBI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetworkType.MELVELIX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetworkType.IRONSOURCE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brett$network$pojo$AdNetworkType = ordinals;
    }
}
