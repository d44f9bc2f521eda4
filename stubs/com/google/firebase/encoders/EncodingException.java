package com.google.firebase.encoders;

/**
 * Stand-in for firebase-encoders' EncodingException, not the real library: an object could not be
 * written as JSON.
 */
public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
