/*
 * WeChat calls this screen back with the result of a WeChat Pay request (PaymentPriceActivity,
 * SpecialSellPriceActivity). A successful payment is posted on Bus key "err_ok" with the list
 * ["err_ok"]; the paying screen's subscriber then closes itself. Whatever the result, this screen
 * closes at once. Whether the order is paid is decided by the server, not here.
 */
package com.example.zhixueproject.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.zhixueproject.custom.Bus;
import com.example.zhixueproject.custom.ParamConstant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent that does not come from WeChat gets no callback, so close at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 支付成功通知支付页面
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ArrayList<String> list = new ArrayList<>();
            list.add(ParamConstant.WX_ERR_OK);
            Bus.getInstance().postArrayList(ParamConstant.WX_ERR_OK, list);
        }
        finish();
    }
}
