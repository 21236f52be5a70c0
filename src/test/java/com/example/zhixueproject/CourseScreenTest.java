/*
 * Drives the course detail screen under Robolectric against a local BackendServer that each test
 * starts, after signing one phone number in so requests carry a token. Each test opens the screen
 * through open(), which builds the activity with a groupId extra and lets pending requests finish.
 * It then taps texts and checks what is shown, the player's URL, toasts, the next started
 * activity, or server state read back through post(). payInTest marks orders paid in the server's
 * order list, so a screen opened afterwards sees the course as bought.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.video.PaymentPriceActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import cn.jzvd.JZVideoPlayer;
import okhttp3.Response;

/** A course's screen: details and lessons, collecting, sharing, the question bank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CourseScreenTest {

    /**
     * A fresh server per test, stopped in tearDown, so collections and paid orders from one test
     * never reach another.
     */
    private BackendServer server;
    /**
     * Returned by Host.signIn, which also saves it in the app's preferences, so the screen's own
     * requests and this test's post() calls act as the same user.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().pointAppHere();
        token = Host.signIn(server, "13900000006");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A free course shows its details and tabs, and a tapped free lesson plays. */
    @Test
    public void freeCourseShowsDetailsAndPlaysATappedLesson() {
        // Before any tap the player already holds the first lesson's video, which the check after
        // the tab switch relies on.
        Activity screen = open("50");
        assertTrue(Host.texts(screen.getWindow().getDecorView()).containsAll(List.of("Python 编程入门", "免费",
                "已用3560人购买", "立即学习", "收藏课程", "免费的 Python 入门课。", "王明", "课程介绍", "课程目录", "讲师", "学员评价")));
        WebView introduction = screen.findViewById(R.id.web_view);
        // The introduction is loaded as HTML data rather than a URL, so the check reads the last
        // loadDataWithBaseURL payload.
        assertTrue(shadowOf(introduction).getLastLoadDataWithBaseURL().data.contains("变量、循环与函数"));
        Host.tap(screen, "讲师");
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("十年一线开发经验的软件工程师，主讲 Java 与 Python。"));
        // Switching to the lecturer tab leaves the player on the first lesson.
        assertEquals("http://www.media.example/video/50-1.mp4", player(screen).getCurrentUrl());

        Host.tap(screen, "课程目录");
        Host.tap(screen, "1.2 变量与类型");

        // A tapped free lesson replaces the player's URL with that lesson's video, here 50-2.
        assertEquals("http://www.media.example/video/50-2.mp4", player(screen).getCurrentUrl());
        Host.tap(screen, "无"); // the stand-in row of a chapter with no lessons yet
        // The empty chapter row changes neither the video nor the screen: the URL stays 50-2 and
        // no activity was started.
        assertEquals("http://www.media.example/video/50-2.mp4", player(screen).getCurrentUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A course whose first chapter has no lessons yet still opens. */
    @Test
    public void courseWhoseFirstChapterHasNoLessonsOpens() {
        assertTrue(Host.texts(open("12").getWindow().getDecorView()).contains("Photoshop 入门"));
    }

    /** A paid lesson of an unbought course does not play; it leads to the payment screen. */
    @Test
    public void paidLessonOfUnboughtCourseLeadsToPayment() {
        Activity screen = open("103");
        // Course 103 is paid and not bought by this user, so its price shows instead of the free
        // label.
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("¥ 99"));

        Host.tap(screen, "课程目录");
        Host.tap(screen, "1.2 单元格与格式");

        assertEquals("该课程为付费课程", ShadowToast.getTextOfLatestToast());
        assertPaymentFor("103", shadowOf(screen).getNextStartedActivity());
        // The refused lesson leaves playback on the first lesson, 103-1.
        assertEquals("http://www.media.example/video/103-1.mp4", player(screen).getCurrentUrl());
    }

    /** Collecting and uncollecting turn the label and are stored for the user. */
    @Test
    public void collectingIsStoredAndUncollectingUndoesIt() throws Exception {
        Activity screen = open("103");
        Host.tap(screen, "收藏课程");
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("已收藏"));
        // The profile's collect field is a string, "1" after collecting and "0" after
        // uncollecting.
        assertEquals("1", info().getString("collect"));
        assertTrue(post("/v2/course/collect_list", "page", "1").toJSONString().contains("Excel 数据处理实战"));
        // A second, newly opened screen also shows the collected label, so the state comes from
        // the server and not only from the first screen's label.
        assertTrue(Host.texts(open("103").getWindow().getDecorView()).contains("已收藏"));

        // Taps the first screen again, whose label now reads as collected.
        Host.tap(screen, "已收藏");
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("收藏课程"));
        assertEquals("0", info().getString("collect"));
    }

    /** Sharing to a chat or to Moments ends in the code's toast, as no WeChat client is installed. */
    @Test
    public void sharingEndsInNotInstalledToast() {
        Activity screen = open("103");
        // The sheet is opened anew for each target, and the assertion below shows that a tap on a
        // target closes it.
        for (String target : new String[]{"微信好友", "朋友圈"}) {
            screen.findViewById(R.id.iv_app_icon_share).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            Host.find(sheet.getWindow().getDecorView(), target).performClick();
            Host.settle();
            assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
            assertFalse(sheet.isShowing());
            // Clears the toast so the second target's check cannot pass on the first target's
            // toast.
            ShadowToast.reset();
        }
    }

    /** The question bank opens for a bought course and leads to payment otherwise. */
    @Test
    public void questionBankNeedsTheCourseBought() throws Exception {
        Activity unbought = open("43");
        Host.tap(unbought, "课程目录");
        Host.tap(unbought, "题库练习");
        assertEquals("该课程为付费课程", ShadowToast.getTextOfLatestToast());
        assertPaymentFor("43", shadowOf(unbought).getNextStartedActivity());

        // The course is bought only in server state, so a new screen has to be opened for it to be
        // fetched again.
        payInTest("43");
        Activity bought = open("43");
        Host.tap(bought, "课程目录");
        Host.tap(bought, "题库练习");
        Intent bank = shadowOf(bought).getNextStartedActivity();
        assertEquals(WebViewHtmlActivity.class.getName(), bank.getComponent().getClassName());
        // Builds the started page from its intent to check the URL it loads, which carries a
        // chapter id and the course id 43.
        Activity page = Robolectric.buildActivity(WebViewHtmlActivity.class, bank).setup().get();
        assertTrue(Host.texts(page.getWindow().getDecorView()).contains("题库练习"));
        assertEquals("http://www.learning-portal.example/course/index.php?c=wap&a=laochang&course_zhang_id=431&course_id=43",
                shadowOf((WebView) page.findViewById(R.id.web_view_html)).getLastLoadedUrl());
    }

    /**
     * The only extra the screen gets is groupId; settle runs the main looper until no request is
     * in flight.
     */
    private static Activity open(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoParticularsActivity.class).putExtra("groupId", groupId);
        Activity screen = Robolectric.buildActivity(VideoParticularsActivity.class, intent).setup().get();
        Host.settle();
        return screen;
    }

    private static JZVideoPlayer player(Activity screen) {
        return screen.findViewById(R.id.jz_player_standard);
    }

    /**
     * Consumes the next started activity and checks that it is the payment screen for the same
     * course.
     */
    private static void assertPaymentFor(String groupId, Intent next) {
        assertEquals(PaymentPriceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(groupId, next.getStringExtra("groupId"));
    }

    private JSONObject info() throws Exception {
        return post("/v1/my/info").getJSONObject("data");
    }

    /**
     * Fields are name, value pairs; the response is closed by try-with-resources once its body is
     * read.
     */
    private JSONObject post(String path, String... fields) throws Exception {
        try (Response response = Host.post(server, path, token, fields)) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Test only: orders the course and marks the order paid, as WeChat Pay would have. */
    private void payInTest(String id) throws Exception {
        post("/v1/pay/course_pay", "id", id);
        // Every course order for this id is marked paid; itemId is compared as a string, so "43"
        // matches a numeric 43.
        for (BackendServer.Order order : server.orders()) {
            if (order.kind.equals("course") && String.valueOf(order.itemId).equals(id)) {
                order.paid = true;
            }
        }
    }
}
