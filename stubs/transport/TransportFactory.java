package transport;

import transform.PayloadTransformer;

/**
 * Stand-in for Google's datatransport TransportFactory under an R8 name (renamed
 * transport.TransportFactory), not the real library (datatransport is not served): hands out a
 * transport for one log source, encoding and payload transformer. The real getTransport also takes
 * the payload class, which R8 dropped as unused. The sessions logger that R8 merged into the glue
 * class app.ads.callbacks.AdEventHandler gets one from a provider.
 */
public interface TransportFactory {
    Transport getTransport(String name, JsonEncoder encoding, PayloadTransformer transformer);
}
