// Stand-in for Hyphenate's EMServiceNotReadyException: a call that cannot be placed.
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(String message) {
        super(message);
    }
}
