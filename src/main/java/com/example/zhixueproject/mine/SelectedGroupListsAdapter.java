/*
 * Shows a list of course rows, each with a cover image, name, short name and yuan price, and lets
 * the user buy a course that is not yet bought through WeChat Pay. Tapping the buy label calls
 * wxBind, which checks that the WeChat client is installed. requestWxPay then posts the course id
 * with the stored login token to the pay endpoint. On a success code, createOrder copies the
 * returned prepay data into a PayReq and hands it to WeChat. The list is kept by reference, so the
 * owner must notify the adapter after changing it.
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

public class SelectedGroupListsAdapter extends RecyclerView.Adapter<SelectedGroupListsAdapter.MyViewHolder>{
    /**
     * Backing rows: getItemCount returns this list's size, so the list must not be null, and an
     * empty list shows no rows.
     */
    private List<LiveDetailBean.DataBean.CourseBean> msgBeans;
    private Context context;
    public SelectedGroupListsAdapter(List<LiveDetailBean.DataBean.CourseBean> msgBeans, Context context){
        this.msgBeans=msgBeans;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's params apply while
        // RecyclerView attaches the row itself.
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.selected_group_adapter,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide.with(context).load("http://www.app-host.example/"+msgBeans.get(position).getApp_pic()).into(holder.rivSelectedCourse);
        holder.tvSelectedName.setText(msgBeans.get(position).getName());
        holder.tvPaySelected.setText(msgBeans.get(position).getShort_name());
        // The price is shown after the yuan sign as it arrives, so 99 displays "¥99".
        holder.tvSelectedZt.setText("¥"+msgBeans.get(position).getPrice());
        // A non-null course order marks the course as already bought; only unbought rows get a
        // click handler, and a bought row drops the one its recycled view may still hold.
        if (msgBeans.get(position).getCourse_order()!=null){
            holder.tvSelectedGroupState.setText("已购买");
            holder.tvSelectedGroupState.setOnClickListener(null);
        }else {
            holder.tvSelectedGroupState.setText("去购买");
            holder.tvSelectedGroupState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course id is turned into text by string concatenation, because the pay
                    // request sends it as a string param.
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
     * Looks up the row's child views once per inflated row, so binding sets them without searching
     * the view tree each time.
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
     * Registers the app id with a new WeChat API object and contacts the server only when the
     * client is installed. Otherwise it shows a toast saying WeChat is not installed.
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
     * Sends the login token as a header, read from SPUtil with an empty default, and the course id
     * as a form param. The callback parses the body with fastjson. Code 1 means the server
     * returned prepay data. Any other code shows the server's msg text as a toast.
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
     * Creates and registers a separate API object, then fills PayReq from the server's signed
     * fields. packageValue is the fixed "Sign=WXPay" that WeChat app payment expects. sendReq
     * hands the request to the WeChat client.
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
