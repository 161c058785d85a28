// Stand-in for Hyphenate's HyphenateException: a failed voice-service call.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
