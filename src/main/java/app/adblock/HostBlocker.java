package app.adblock;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The ad and tracking hosts that the in-app browser answers with an empty body (see
 * WebActivityClient.shouldInterceptRequest), for readers whose ad config hides website ads.
 */
public final class HostBlocker {

    /**
     * A host is blocked when it is one of these domains or a subdomain of one.
     */
    private static final Set<String> BLOCKED_DOMAINS = new HashSet<>(Arrays.asList(
            "doubleclick.net",
            "googlesyndication.com",
            "googleadservices.com",
            "googletagservices.com",
            "google-analytics.com",
            "adservice.google.com",
            "adnxs.com",
            "taboola.com",
            "outbrain.com",
            "criteo.com",
            "amazon-adsystem.com",
            "pubmatic.com",
            "rubiconproject.com",
            "scorecardresearch.com"));

    private HostBlocker() {
    }

    /**
     * For example "pagead2.googlesyndication.com" is blocked through "googlesyndication.com". A
     * blank host is never blocked.
     */
    public static boolean isBlocked(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        String domain = host.toLowerCase(Locale.ROOT);
        while (true) {
            if (BLOCKED_DOMAINS.contains(domain)) {
                return true;
            }
            int dot = domain.indexOf('.');
            if (dot < 0) {
                return false;
            }
            domain = domain.substring(dot + 1);
        }
    }
}
