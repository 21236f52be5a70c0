// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a message, an ordered list of elements.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;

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

    /** The conversation a received message belongs to; null for a message built here. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** Copy of the message with copies of its elements, as a receiver in the conversation gets it. */
    TIMMessage copy(TIMConversation in) {
        TIMMessage c = new TIMMessage();
        c.conversation = in;
        for (TIMElem e : elements) {
            c.elements.add(e.copy());
        }
        return c;
    }
}
