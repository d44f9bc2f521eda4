package com.valdera.network.pojo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion object of AdNetwork2, as Kotlin compiles one: AdNetwork2 creates its single
 * instance in a static field. The name lookup it offered lives in AdTypeCompanion.fromString.
 */
public final class AdNetworkCompanion {

    public AdNetworkCompanion(DefaultConstructorMarker marker) {
    }
}
