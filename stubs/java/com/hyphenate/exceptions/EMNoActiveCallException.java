// Stand-in for Hyphenate's EMNoActiveCallException: ending or changing a call when there is none.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(message);
    }
}
