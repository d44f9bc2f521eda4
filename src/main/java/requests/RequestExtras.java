package requests;

import java.util.Map;

/**
 * The extra parameters the InMobi mediation adapter sends with an ad request (R8 left it under
 * this name; com.bumptech.glide.c_2.c builds it): the Bundle's extras, the partner tag "tp" and
 * its version, and the COPPA flag.
 */
public final class RequestExtras {
    public final Map<String, String> parameters;

    public RequestExtras(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
