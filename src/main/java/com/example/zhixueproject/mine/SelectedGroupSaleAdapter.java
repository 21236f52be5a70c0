/*
 * Lists sale items, each with a cover image, title, summary and yuan price, and starts a WeChat
 * Pay purchase for items not yet bought. Tapping the buy label goes through wxBind, which checks
 * that the WeChat client is installed. requestWxPay then posts the item's id and the stored token
 * to the same course pay endpoint. On code 1, createOrder builds a signed PayReq from the response
 * and sends it to WeChat. The adapter keeps the caller's list itself, so changes to that list show
 * only after the adapter is notified.
 */
package com.example.zhixueproject.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.ToastUtil;
import com.example.zhixueproject.live.LiveDetailBean;
import com.example.zhixueproject.wxapi.WXHelper;
import com.example.zhixueproject.wxapi.WXParam;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class SelectedGroupSaleAdapter extends RecyclerView.Adapter<SelectedGroupSaleAdapter.MyViewHolder> {
    /**
     * Rows to display: the item count is this list's size, so it must not be null, and an empty
     * list renders nothing.
     */
    private List<LiveDetailBean.DataBean.SaleBean> msgBeans;
    private Context context;
    public SelectedGroupSaleAdapter(List<LiveDetailBean.DataBean.SaleBean> msgBeans,Context context){
        this.msgBeans=msgBeans;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the row itself.
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.selected_group_adapter,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide.with(context).load("http://www.app-host.example/"+msgBeans.get(position).getApp_pic()).into(holder.rivSelectedCourse);
        holder.tvSelectedName.setText(msgBeans.get(position).getTitle());
        holder.tvPaySelected.setText(msgBeans.get(position).getSummary());
        // The yuan sign is prefixed to the raw price value, so 25 shows as "¥25".
        holder.tvSelectedZt.setText("¥"+msgBeans.get(position).getPrice());
        // A non-null sale order marks the item as already bought; only unbought rows get a click
        // handler, and a bought row drops the one its recycled view may still hold.
        if (msgBeans.get(position).getSale_order()!=null){
            holder.tvSelectedGroupState.setText("已购买");
            holder.tvSelectedGroupState.setOnClickListener(null);
        }else {
            holder.tvSelectedGroupState.setText("去购买");
            holder.tvSelectedGroupState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sale id is made into text by concatenation for the request param.
                    wxBind(msgBeans.get(position).getId()+"");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return msgBeans.size();
    }
    /**
     * Holds the row's views, found once when the row is inflated, so each bind only sets their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private RoundedImageView rivSelectedCourse;
        private TextView tvSelectedName;
        private TextView tvPaySelected;
        private TextView tvSelectedZt;
        private TextView tvSelectedGroupState;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rivSelectedCourse=itemView.findViewById(R.id.riv_selected_group);
            tvSelectedName=itemView.findViewById(R.id.tv_selected_group_name);
            tvPaySelected=itemView.findViewById(R.id.tv_selected_group_count);
            tvSelectedZt=itemView.findViewById(R.id.tv_selected_group_intro);
            tvSelectedGroupState=itemView.findViewById(R.id.tv_selected_group_state);
        }
    }
    /**
     * Registers the app id with a fresh WeChat API object. The pay request goes out only when the
     * client is installed; otherwise a toast says WeChat is missing.
     */
    private void wxBind(String id) {
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        mIWXApi.registerApp("YOUR_WECHAT_APP_ID");
        if (WXHelper.isWxAppInstalled(context, mIWXApi)) {
            requestWxPay(id);
        } else {
            ToastUtil.showToast(context, "您还没有安装微信客户端");
        }
    }

    /**
     * Posts the id as a form param with the stored token header, which defaults to empty when no
     * token is saved. The JSON reply is parsed into WXParam. Only code 1 leads to createOrder; any
     * other code shows the server's msg as a toast.
     */
    private void requestWxPay(String id) {
        PostRequest<String> postRequest = OkGo.post("https://api.app-host.example/api/v1/pay/course_pay");
        String token = (String) SPUtil.getData(context, "token", "");
        postRequest.headers("token", token);
        postRequest.params("id", id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WXParam wxParam = JSON.parseObject(response.body(), WXParam.class);
                if (wxParam.getCode() == 1) {
                    final WXParam.DataBean wxPay = wxParam.getData();
                    createOrder(wxPay);
                } else {
                    ToastUtil.showToast(context, wxParam.getMsg());
                }
            }
        });
    }

    /**
     * Uses another registered API object and copies the signed prepay fields into PayReq.
     * packageValue must be the fixed "Sign=WXPay" for WeChat app payment. sendReq passes the
     * request to the WeChat client.
     */
    private void createOrder(WXParam.DataBean wxPay) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wxPay.getAppid();
        request.partnerId = wxPay.getPartnerid();
        request.prepayId = wxPay.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPay.getNonceStr();
        request.timeStamp = wxPay.getTimestamp();
        request.sign = wxPay.getSign();
        iwxapi.sendReq(request);
    }
}
