package com.tutk.IOTC;

/** A hardware decoder failure; the decode thread falls back to software decoding. */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
