// Stand-in for the Tencent IM SDK (com.tencent.imsdk): receiver of new messages; returning true
// stops the delivery to the listeners registered after this one.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
