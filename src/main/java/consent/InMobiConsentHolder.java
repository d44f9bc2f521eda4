package consent;

import org.json.JSONObject;

/**
 * The GDPR consent last built for InMobi. App keeps it here whether or not the InMobi SDK has
 * started yet, and pushes it to the SDK only once the SDK is up.
 */
public final class InMobiConsentHolder {
    public static JSONObject consentJson = null;

    private InMobiConsentHolder() {
    }
}
