// Stand-in for the Tencent IM SDK (com.tencent.imsdk): message element carrying app-defined bytes.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    TIMElem copy() {
        TIMCustomElem c = new TIMCustomElem();
        c.data = data == null ? null : data.clone();
        return c;
    }
}
