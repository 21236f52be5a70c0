// Stand-in for the Tencent IM SDK (com.tencent.imsdk): group operations on the in-process hub in TIMManager.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Needs login; creates the group if new; succeeds again for a member. */
    public void applyJoinGroup(String groupId, String reason, final TIMCallBack cb) {
        final int code = TIMManager.getInstance().join(groupId);
        if (code == 0) {
            TIMManager.post(cb::onSuccess);
        } else {
            final String desc = code == TIMManager.ERR_NOT_LOGGED_IN ? "not logged in" : "invalid group id";
            TIMManager.post(() -> cb.onError(code, desc));
        }
    }

    /** One result per id, in order; unknown groups have 0 members. */
    public void getGroupInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        final List<TIMGroupDetailInfoResult> results = new ArrayList<>();
        for (String id : groupIds) {
            results.add(new TIMGroupDetailInfoResult(id, TIMManager.getInstance().memberCount(id)));
        }
        TIMManager.post(() -> cb.onSuccess(results));
    }
}
