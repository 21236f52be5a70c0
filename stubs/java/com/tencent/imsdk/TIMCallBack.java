// Stand-in for the Tencent IM SDK (com.tencent.imsdk): callback of operations without a result.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
