// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.group): one entry of a getGroupInfo answer.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfoResult extends TIMGroupDetailInfo {
    public TIMGroupDetailInfoResult(String groupId, long memberNum) {
        super(groupId, memberNum);
    }
}
