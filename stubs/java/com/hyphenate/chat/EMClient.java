// Stand-in for Hyphenate's EMClient (voice-call service client): init, accounts and login succeed in process.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.Set;

public class EMClient {
    public static class EMGroupManager {
        public void loadAllGroups() {
        }
    }

    public static class EMChatManager {
        public void loadAllConversations() {
        }
    }

    private static final EMClient INSTANCE = new EMClient();
    private final EMCallManager callManager = new EMCallManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final Set<String> accounts = new HashSet<>();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (!accounts.add(username)) {
            throw new HyphenateException("user already exists: " + username);
        }
    }

    public void login(String username, String password, final EMCallBack callback) {
        // In this stub any name and password succeed, and the callback runs on the main thread.
        // Hyphenate checks them with its server and calls back off the main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess());
    }

    public void logout(boolean unbindToken) {
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
