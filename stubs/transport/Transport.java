package transport;

import logging.ErrorLogger;

/**
 * Stand-in for Google's datatransport Transport, not the real library: sends events of one log
 * source and reports to the callback whether each was taken on. What a
 * scheduling.TransportFactoryImpl hands out.
 */
public interface Transport {
    void schedule(SessionCallback event, ErrorLogger callback);
}
