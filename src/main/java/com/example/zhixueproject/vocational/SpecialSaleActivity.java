/*
 * Shows the detail page of one sale group. The group id arrives as an intent extra. Each time the
 * screen resumes, it posts that id to the sale order detail endpoint, parses the JSON reply and
 * hands the returned data to a three-section SpecialSaleRecyclerView adapter. The title bar text
 * comes from the same reply, and the back icon closes the screen.
 */
package com.example.zhixueproject.vocational;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseMapActivity;
import com.example.zhixueproject.custom.MyProgressBaseActivity;

public class SpecialSaleActivity extends BaseMapActivity implements View.OnClickListener {

    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.iv_app_icon_share)
    ImageView ivAppIconShare;
    @BindView(R.id.rl_mine_resume)
    RelativeLayout rlMineResume;
    @BindView(R.id.rv_video_particulars)
    RecyclerView recyclerView;
    /**
     * Id of the sale group to show. It is read once from the "groupId" extra in onCreate and sent
     * as the "id" parameter on every request.
     */
    private String groupId;
    /**
     * Data from the latest successful reply; null until the first reply with code 1 arrives.
     */
    private SaleOrderDetailBean.DataBean orderDetailBeanData;
    private SpecialSaleRecyclerView saleRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_sale_activity);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        // SpecialSaleAdapter puts the sale id here as a string, so sale id 12 arrives as "12".
        groupId = bundle.getString("groupId");
        ivAppBarBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the detail every time the screen comes
        // back to the front.
        onIndexPost();
    }

    private void onIndexPost() {
        mapParam.put("id", groupId);
        requestPostToken("/v2/order/sale_order_detail", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String output) {
                SaleOrderDetailBean saleOrderDetailBean = JSON.parseObject(output, SaleOrderDetailBean.class);
                // Only a reply whose code is 1 fills the page; any other code leaves the title and
                // list as they were.
                if (saleOrderDetailBean.getCode() == 1) {
                    orderDetailBeanData = saleOrderDetailBean.getData();
                    tvAppBarTitle.setText(orderDetailBeanData.getTitle());
                    // A new adapter is built on each successful reply, so each resume replaces the
                    // whole list rather than updating it.
                    saleRecyclerView = new SpecialSaleRecyclerView(mContext, orderDetailBeanData);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    // The adapter has only three rows, so a cache of 600 keeps every row view
                    // bound instead of recycling it while scrolling.
                    recyclerView.setItemViewCacheSize(600);
                    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(recycledViewPool);
                    // A grid with one column lays the three sections out as a single vertical
                    // list.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
                    recyclerView.setAdapter(saleRecyclerView);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Only the back icon is registered with this listener, so the default branch does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_bar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
