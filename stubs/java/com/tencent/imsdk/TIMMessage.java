// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a message, an ordered list of elements.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    /** The conversation a received message came in; set by TIMManager.deliver. */
    TIMConversation conversation;

    /** Appends the element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Copy of the message with copies of its elements, as a receiver gets it. */
    TIMMessage copy() {
        TIMMessage c = new TIMMessage();
        for (TIMElem e : elements) {
            c.elements.add(e.copy());
        }
        return c;
    }
}
