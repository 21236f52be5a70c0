// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a conversation; only group conversations
// can send, through the in-process hub in TIMManager.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    /** Needs login and membership; other members' listeners get a copy, then the sender gets onSuccess(msg). */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        TIMManager hub = TIMManager.getInstance();
        String user = hub.loginUser();
        if (type != TIMConversationType.Group) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_INVALID_PARAMETERS, "only group conversations are supported"));
        } else if (user == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
        } else if (!hub.isMember(peer, user)) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_GROUP_MEMBER, "not a member of the group"));
        } else {
            hub.deliver(user, peer, msg);
            TIMManager.post(() -> cb.onSuccess(msg));
        }
    }
}
