// Stand-in for the Tencent IM SDK (com.tencent.imsdk): text message element (the app only creates it).
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    @Override
    TIMElem copy() {
        return new TIMTextElem();
    }
}
