/*
 * Robolectric tests of buying courses and bundles, each with a fresh BackendServer and a signed-in
 * user created in setUp. Without a WeChat client, 立即支付 only toasts and no order reaches the
 * server. To test success, payInTest orders through the backend and marks the order paid, and
 * weChatAnswers delivers a successful PayResp for that order to WXPayEntryActivity through
 * Host.fromWeChat, after which the order screen and the course or bundle screens are checked.
 * Other tests cover a bundle's details, collecting and sharing.
 */
package com.example.zhixueproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.special.SpecialSellActivity;
import com.example.zhixueproject.special.SpecialSellHeadAdapter;
import com.example.zhixueproject.special.SpecialSellPriceActivity;
import com.example.zhixueproject.video.PaymentPriceActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.example.zhixueproject.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import cn.jzvd.JZVideoPlayer;
import okhttp3.Response;

/** Buying a course or a bundle: order screens, bundles, WeChat Pay's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseTest {

    private BackendServer server;
    /**
     * The signed-in user's token, which post sends with every request.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().pointAppHere();
        // Signed in right after the server starts, so each test's screens act as this user.
        token = Host.signIn(server, "13900000007");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The course order is shown, its notice opens the agreement, and 立即支付 without WeChat buys nothing. */
    @Test
    public void courseOrderShowsAndStaysUnpaidWithoutWeChat() {
        Activity order = start(PaymentPriceActivity.class, "103");
        assertTrue(texts(order).containsAll(List.of("订单详情", "办公软件", "Excel 数据处理实战", "张丽", "13800000003", "¥99")));

        // The price notice opens the payment agreement in WebViewHtmlActivity, with its title and
        // address as extras.
        order.findViewById(R.id.tv_payment_price).performClick();
        Intent notice = shadowOf(order).getNextStartedActivity();
        assertEquals(WebViewHtmlActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("用户付费协议", notice.getStringExtra("title"));
        assertEquals("http://www.edu-app.example/course/index.php?c=wap&a=fufei", notice.getStringExtra("urlAddress"));

        Host.tap(order, "立即支付");
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        // No order reaches the server when the WeChat client is missing.
        assertTrue(server.orders().isEmpty());
        // The course still offers 立即学习, so nothing was bought.
        assertTrue(texts(start(VideoParticularsActivity.class, "103")).contains("立即学习"));
    }

    /** WeChat Pay's success closes the order screen; once the order is paid the course is bought and its paid lessons play. */
    @Test
    public void paidCourseOrderClosesOrderScreenAndUnlocksLessons() throws Exception {
        // The controller is kept so the course screen can be resumed after the payment.
        ActivityController<VideoParticularsActivity> course = controller(VideoParticularsActivity.class, "103");
        Host.tap(course.get(), "立即学习");
        // The order screen is built from the intent that 立即学习 started.
        Activity order = Robolectric.buildActivity(PaymentPriceActivity.class,
                shadowOf(course.get()).getNextStartedActivity()).setup().get();
        Host.settle();

        // The order is created through the backend and marked paid; the order screen itself never
        // sends a request.
        BackendServer.Order paid = payInTest("/v1/pay/course_pay", "103");
        weChatAnswers(paid);
        // The success answer finishes the open order screen.
        assertTrue(order.isFinishing());

        // Resuming makes the course screen reload, which now shows it as bought.
        course.pause().resume();
        Host.settle();
        assertTrue(texts(course.get()).contains("已购买"));
        Host.tap(course.get(), "课程目录");
        Host.tap(course.get(), "2.1 SUM 与 IF");
        JZVideoPlayer player = course.get().findViewById(R.id.jz_player_standard);
        // A paid lesson now plays its own video address.
        assertEquals("http://www.media.example/video/103-3.mp4", player.getCurrentUrl());
        Host.tap(course.get(), "已购买");
        assertEquals("该课程已购买完成~", ShadowToast.getTextOfLatestToast());
    }

    /** A bundle shows its cover, title, prices, buyers' avatars (none before the first buyer), courses and description. */
    @Test
    public void bundleShowsItsDetails() throws Exception {
        Activity bundle = start(SpecialSellActivity.class, "201");
        assertTrue(texts(bundle).containsAll(List.of("办公技能全能套餐", "Excel 与 PPT 一次学会", "¥ 129.0", "¥148", "356人已购买",
                "已用356人购买", "立即购买", "立即学习", "Excel 数据处理实战", "PPT 设计进阶", "张丽")));
        // The buyers list is found inside rv_video_particulars, the view that contains it.
        RecyclerView buyers = bundle.findViewById(R.id.rv_video_particulars)
                .findViewById(R.id.rv_special_sell);
        assertTrue(buyers.getAdapter() instanceof SpecialSellHeadAdapter);
        // No avatars are shown before anyone has bought the bundle.
        assertEquals(0, buyers.getAdapter().getItemCount());
        // The cover image loads asynchronously, so the test waits for its drawable.
        Host.waitFor(() -> ((ImageView) bundle.findViewById(R.id.iv_player_standard)).getDrawable() != null);

        Host.tap(bundle, "课程介绍");
        WebView description = bundle.findViewById(R.id.web_view);
        // The description is loaded into the WebView with loadDataWithBaseURL.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("两门办公课程"));

        payInTest("/v1/pay/sale_pay", "201");
        // Reopened after the purchase, the bundle must list the new buyer.
        RecyclerView bought = (RecyclerView) start(SpecialSellActivity.class, "201").findViewById(R.id.rv_video_particulars)
                .findViewById(R.id.rv_special_sell);
        assertEquals(1, bought.getAdapter().getItemCount());
        // The avatar image loads asynchronously, so the test waits for it.
        Host.waitFor(() -> ((ImageView) bought.getChildAt(0).findViewById(R.id.civ_special_sell_head)).getDrawable() != null);
    }

    /** The bundle order lists its courses and price, and 立即支付 without WeChat buys nothing. */
    @Test
    public void bundleOrderShowsAndStaysUnpaidWithoutWeChat() {
        Activity bundle = start(SpecialSellActivity.class, "201");
        Host.tap(bundle, "立即购买");
        Intent next = shadowOf(bundle).getNextStartedActivity();
        // The bundle id passes to the order screen in the "groupId" extra.
        assertEquals("201", next.getStringExtra("groupId"));
        Activity order = Robolectric.buildActivity(SpecialSellPriceActivity.class, next).setup().get();
        Host.settle();
        assertTrue(texts(order).containsAll(List.of("订单详情", "办公软件", "Excel 数据处理实战", "PPT 设计进阶", "讲师：张丽", "¥129")));

        Host.tap(order, "立即支付");
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders().isEmpty());
        assertTrue(texts(start(SpecialSellActivity.class, "201")).contains("立即购买"));
    }

    /**
     * WeChat Pay's success on a bundle order (its screen resumed twice) goes home once; the paid bundle
     * shows bought, and the closed bundle order ignores a later course payment.
     */
    @Test
    public void paidBundleOrderGoesHomeAndShowsBought() throws Exception {
        // Resets the "No" flag to "No" so the test can see whether the payment answer changes it.
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "No", "No");
        ActivityController<SpecialSellPriceActivity> controller = controller(SpecialSellPriceActivity.class, "202");
        // setup already resumed the screen once; this pause and resume makes the second resume.
        Activity order = controller.pause().resume().get();

        BackendServer.Order paid = payInTest("/v1/pay/sale_pay", "202");
        weChatAnswers(paid);
        assertTrue(order.isFinishing());
        assertEquals("com.example.zhixueproject.HomeActivity",
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would show here, so null means home was started exactly once.
        assertNull(shadowOf(order).getNextStartedActivity());
        // The success answer for the bundle order also sets the flag to "Yes".
        assertEquals("Yes", SPUtil.getData(RuntimeEnvironment.getApplication(), "No", ""));

        // The bundle order screen is closed, and the flag is reset before the course payment.
        controller.destroy();
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "No", "No");
        Activity courseOrder = start(PaymentPriceActivity.class, "103");
        weChatAnswers(payInTest("/v1/pay/course_pay", "103"));
        assertTrue(courseOrder.isFinishing());
        // The closed bundle order screen starts nothing when the course payment arrives.
        assertNull(shadowOf(order).getNextStartedActivity());
        // The flag is unchanged after the course payment.
        assertEquals("No", SPUtil.getData(RuntimeEnvironment.getApplication(), "No", ""));

        Activity bundle = start(SpecialSellActivity.class, "202");
        // The reopened bundle shows itself as bought, with the buyer count.
        assertTrue(texts(bundle).containsAll(List.of("已购买", "211人已购买")));
        Host.tap(bundle, "已购买");
        // Tapping 已购买 on a bought bundle finishes the screen.
        assertTrue(bundle.isFinishing());
    }

    /** Collecting a bundle turns the label and stores it with the user's collections; reopened, it shows so. */
    @Test
    public void collectingABundleIsStored() throws Exception {
        Activity bundle = start(SpecialSellActivity.class, "201");
        Host.tap(bundle, "收藏课程");
        assertTrue(texts(bundle).contains("已收藏"));
        // The server's collection list, page 1, must now contain the bundle.
        assertTrue(post("/v2/course/collect_list", "page", "1").contains("办公技能全能套餐"));

        bundle = start(SpecialSellActivity.class, "201");
        // The reopened bundle shows 已收藏, and tapping it again removes the collection.
        Host.tap(bundle, "已收藏");
        assertTrue(texts(bundle).contains("收藏课程"));
        assertFalse(post("/v2/course/collect_list", "page", "1").contains("办公技能全能套餐"));
    }

    /** Sharing a bundle ends in the code's toast, as no WeChat client is installed. */
    @Test
    public void sharingABundleEndsInNotInstalledToast() {
        Activity bundle = start(SpecialSellActivity.class, "201");
        bundle.findViewById(R.id.iv_app_icon_share).performClick();
        // The share icon opens a dialog, and its 朋友圈 row is found by text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Host.find(sheet.getWindow().getDecorView(), "朋友圈").performClick();
        Host.settle();
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> ActivityController<T> controller(Class<T> screen, String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("groupId", groupId);
        // setup() takes the screen to resumed; the settle lets its loading finish before the
        // caller checks it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        Host.settle();
        return controller;
    }

    private static Activity start(Class<? extends Activity> screen, String groupId) {
        return controller(screen, groupId).get();
    }

    private static List<String> texts(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    private String post(String path, String... fields) throws Exception {
        // Try-with-resources closes the response after its body is read.
        try (Response response = Host.post(server, path, token, fields)) {
            return response.body().string();
        }
    }

    /** Test only: orders the item and marks the order paid, as WeChat Pay would have. */
    private BackendServer.Order payInTest(String path, String id) throws Exception {
        // The order id is read from data.order_id in the response JSON.
        int orderId = JSON.parseObject(post(path, "id", id)).getJSONObject("data").getIntValue("order_id");
        // The server's order with that id is found and marked paid.
        for (BackendServer.Order order : server.orders()) {
            if (order.id == orderId) {
                order.paid = true;
                return order;
            }
        }
        // Reached when the server holds no order with the returned id.
        throw new AssertionError("no order " + orderId);
    }

    /** WeChat answers the app's pay request with success: the intent its client sends to WXPayEntryActivity. */
    private static void weChatAnswers(BackendServer.Order order) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The answer carries the paid order's prepay id and ERR_OK.
        resp.prepayId = order.prepayid;
        Host.fromWeChat(WXPayEntryActivity.class, "YOUR_WECHAT_APP_ID", resp);
    }
}
