package scheduling;

import com.google.android.datatransport.runtime.logging.Logging;

import transform.PayloadTransformer;
import transport.JsonEncoder;
import transport.Transport;
import transport.TransportFactory;

/**
 * Stand-in for Google's datatransport TransportFactoryImpl under an R8 name (renamed
 * scheduling.TransportFactoryImpl), not the real library (datatransport is not served). The real
 * runtime encodes each event, stores it and uploads it later; there is no backend on this host, so
 * the transports handed out here encode the payload, write a log line under the library's
 * "TransportRuntime." tag and report the event as taken on, or the encoding error.
 */
public class TransportFactoryImpl implements TransportFactory {
    @Override
    public Transport getTransport(String name, JsonEncoder encoding, PayloadTransformer transformer) {
        return (event, callback) -> {
            byte[] bytes;
            try {
                bytes = transformer.apply(event.getPayload());
            } catch (RuntimeException e) {
                callback.onSchedule(e);
                return;
            }
            Logging.debug("TransportFactory", "Event not uploaded, no backend on this host: %s",
                    name + " (" + encoding.getName() + ", " + event.getPriority() + ", " + bytes.length + " bytes)");
            callback.onSchedule(null);
        };
    }
}
