package com.google.android.datatransport.runtime.retries;

/**
 * Stand-in for Google's datatransport retries.Function, not the real library: one attempt of a
 * call that Retries may repeat.
 */
public interface Function<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
