// Stand-in for Hyphenate's call manager: an in-process voice call that connects and is accepted at once.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new ArrayList<>();
    private int callId;
    private boolean active;
    private boolean voicePaused;

    EMCallManager() {
    }

    public synchronized void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }

    // States go out on the main thread, after the caller has had the chance to add its listener.
    private void post(final int call, final EMCallStateChangeListener.CallState state,
                      final EMCallStateChangeListener.CallError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<EMCallStateChangeListener> copy;
            synchronized (EMCallManager.this) {
                if (call != callId) {
                    return;
                }
                copy = new ArrayList<>(listeners);
            }
            for (EMCallStateChangeListener l : copy) {
                l.onCallStateChanged(state, error);
            }
        });
    }

    public synchronized void makeVoiceCall(String username) throws EMServiceNotReadyException {
        if (TextUtils.isEmpty(username)) {
            throw new EMServiceNotReadyException("no one to call");
        }
        int call = ++callId;
        active = true;
        voicePaused = false;
        post(call, EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        post(call, EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        post(call, EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public synchronized void answerCall() throws EMNoActiveCallException {
        // In this stub, any call placed by makeVoiceCall counts as one to answer. With Hyphenate,
        // the call to answer is an incoming one from another user.
        if (!active) {
            throw new EMNoActiveCallException("no call to answer");
        }
        post(++callId, EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public synchronized void endCall() throws EMNoActiveCallException {
        if (!active) {
            throw new EMNoActiveCallException("no active call");
        }
        active = false;
        int call = ++callId;
        post(call, EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public synchronized void pauseVoiceTransfer() throws HyphenateException {
        if (!active) {
            throw new EMNoActiveCallException("no active call");
        }
        // This stub only sets a flag, whereas Hyphenate's call manager stops sending the voice
        // stream.
        voicePaused = true;
    }

    public synchronized void resumeVoiceTransfer() throws HyphenateException {
        if (!active) {
            throw new EMNoActiveCallException("no active call");
        }
        voicePaused = false;
    }
}
