// Stand-in for Hyphenate's EMCallStateChangeListener: voice-call state changes.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState { CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, NETWORK_UNSTABLE, NETWORK_NORMAL }

    /**
     * Fewer errors than Hyphenate's real CallError, which also has REJECTED and ERROR_BUSY.
     */
    enum CallError { ERROR_NONE, ERROR_TRANSPORT, ERROR_NO_DATA }

    void onCallStateChanged(CallState callState, CallError error);
}
