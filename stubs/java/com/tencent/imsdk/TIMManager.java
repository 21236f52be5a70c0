// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process group chat. This singleton is the
// process-wide hub holding the groups (id -> member ids), the message listeners (each owned by the
// user logged in when it was added) and the logged-in user. Every callback is posted to the main
// looper. Other participants are simulated with deliverAs.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, Set<String>> groups = new HashMap<>();
    private final List<Registration> listeners = new ArrayList<>();
    private Integer sdkAppId;
    private String loginUser;

    private static class Registration {
        final String owner;
        final TIMMessageListener listener;

        Registration(String owner, TIMMessageListener listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        sdkAppId = config.getSdkAppId();
        return true;
    }

    /** Succeeds only with a userSig issued for identifier and the sdkAppId given to init (see TIMUserSig). */
    public void login(String identifier, String userSig, final TIMCallBack cb) {
        final int code;
        synchronized (this) {
            if (sdkAppId == null) {
                code = ERR_SDK_NOT_INITIALIZED;
            } else {
                code = TIMUserSig.verify(identifier, userSig, sdkAppId);
                if (code == TIMUserSig.OK) {
                    loginUser = identifier;
                }
            }
        }
        if (code == TIMUserSig.OK) {
            post(cb::onSuccess);
        } else {
            final String desc = code == ERR_SDK_NOT_INITIALIZED ? "sdk not initialized" : TIMUserSig.describe(code);
            post(() -> cb.onError(code, desc));
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The listener belongs to the user logged in now (or, if none, to whoever is logged in at delivery). */
    public synchronized void addMessageListener(TIMMessageListener listener) {
        listeners.add(new Registration(loginUser, listener));
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).listener == listener) {
                listeners.remove(i);
            }
        }
    }

    /**
     * Hook for tests/dev: another participant, senderId, joins groupId (if not yet a member) and
     * sends msgs there, in one batch. A copy goes to the listeners of every member other than senderId, i.e. to the
     * local user's listeners when the local user is in the group. Returns the number of listeners
     * the copy was queued for.
     */
    public int deliverAs(String senderId, String groupId, TIMMessage... msgs) {
        if (senderId == null || senderId.isEmpty() || groupId == null || groupId.isEmpty()) {
            throw new IllegalArgumentException("senderId and groupId are required");
        }
        synchronized (this) {
            members(groupId).add(senderId);
        }
        return deliver(senderId, groupId, msgs);
    }

    synchronized String loginUser() {
        return loginUser;
    }

    /** Adds the logged-in user to groupId, creating the group; 0 or an error code. */
    synchronized int join(String groupId) {
        if (loginUser == null) {
            return ERR_NOT_LOGGED_IN;
        }
        if (groupId == null || groupId.isEmpty()) {
            return ERR_INVALID_PARAMETERS;
        }
        members(groupId).add(loginUser);
        return 0;
    }

    synchronized boolean isMember(String groupId, String user) {
        Set<String> m = groups.get(groupId);
        return m != null && m.contains(user);
    }

    synchronized long memberCount(String groupId) {
        Set<String> m = groups.get(groupId);
        return m == null ? 0 : m.size();
    }

    /**
     * Queues one batch, a copy of msgs in the conversation of groupId, for the listeners of the
     * members of groupId other than senderId.
     */
    int deliver(String senderId, String groupId, TIMMessage... msgs) {
        final List<TIMMessage> copies = new ArrayList<>();
        for (TIMMessage msg : msgs) {
            TIMMessage copy = msg.copy();
            copy.conversation = new TIMConversation(TIMConversationType.Group, groupId);
            copies.add(copy);
        }
        final List<TIMMessageListener> targets = new ArrayList<>();
        synchronized (this) {
            Set<String> m = groups.get(groupId);
            for (Registration r : listeners) {
                String owner = r.owner != null ? r.owner : loginUser;
                if (owner != null && !owner.equals(senderId) && m != null && m.contains(owner)) {
                    targets.add(r.listener);
                }
            }
        }
        if (!targets.isEmpty()) {
            post(() -> {
                for (TIMMessageListener l : targets) {
                    if (l.onNewMessages(copies)) {
                        break;
                    }
                }
            });
        }
        return targets.size();
    }

    private Set<String> members(String groupId) {
        Set<String> m = groups.get(groupId);
        if (m == null) {
            m = new HashSet<>();
            groups.put(groupId, m);
        }
        return m;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
