// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one element of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    /** An independent copy, used when a sent message is handed to the receivers. */
    abstract TIMElem copy();
}
