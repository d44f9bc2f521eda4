/*
 * Stand-in for the InMobi SDK's InMobiUnifiedIdService, only for the R8-renamed private member a()
 * that the merged glue (app/callbacks/InitTask) calls; it forwards to nothing here. Not the real SDK.
 */
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    private InMobiUnifiedIdService() {
    }

    public static void a() {
    }
}
