/*
 * Tests the home tab of HomeActivity: the feed's seeded sections, where its rows lead signed out
 * and signed in, reloading after failed loads, the first-start consent popup, and whether every
 * activity declared in the manifest can be built. setUp starts a BackendServer and tearDown stops
 * it. Most tests save the consent flag before launch(), which builds HomeActivity from the
 * package's launch intent and lets its requests finish. tapOnFeed scrolls the feed from the top to
 * a text, taps it and returns the started intent, so rows further down can be checked one after
 * another. The manifest test signs a lecturer in and logs into IM first, so its live screens open
 * with real extras.
 */
package com.example.zhixueproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhixueproject.custom.ParamConstant;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.details.ClassifyDetailsActivity;
import com.example.zhixueproject.details.ClassifyDetailsNewActivity;
import com.example.zhixueproject.login.LoginActivity;
import com.example.zhixueproject.special.SpecialSellActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import okhttp3.Response;

/** The home tab, the first-start consent popup and every screen of the manifest opening. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest {
    /**
     * Application context, used for preferences, the package manager and intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned when a test stops it and starts a new one, so tearDown always stops the latest
     * server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().pointAppHere();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeFeedShowsTheSeedAndItsRowsOpenTheirScreens() throws Exception {
        SPUtil.saveData(app, ParamConstant.Statement, "YES");
        HomeActivity home = launch();
        RecyclerView feed = home.findViewById(R.id.rv_home_view);
        // The banner's first child is its ViewPager, with three seeded slides.
        ViewPager slides = (ViewPager) ((Banner) feed.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());

        List<String> seen = new ArrayList<>();
        // Gathers texts after each 300px scroll until the feed can scroll no further, then once
        // more for the last rows.
        do {
            seen.addAll(Host.texts(feed));
            feed.scrollBy(0, 300);
            Host.settle();
        } while (feed.canScrollVertically(1));
        seen.addAll(Host.texts(feed));
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList(
                "精品课程", "听书", "直播课", "考试", "趣味测评",                    // quick menu
                "Excel 数据处理实战", "¥ 99.0", "1280人观看", "Java 核心基础",        // vocational courses
                "办公技能全能套餐", "程序员进阶套餐",                                  // recommended bundles
                "Java 答疑", "讲师：王明", "128人在学", "观看直播", "会计考点", "观看回放", // teacher lives
                "听书：高效能人士的七个习惯", "已有5120已学习", "教师资格证：综合素质",    // hot courses (/v1/course/index)
                "Java 开发工程师", "广东省-深圳市", "15000-25000", "新媒体设计师")));     // jobs
        // lastIndexOf is not needed here, as the hot-course header appears once in the feed; three
        // texts after it comes the first hot course, the one bought most.
        assertEquals("听书：高效能人士的七个习惯", seen.get(seen.indexOf("热门课程") + 3)); // most bought first

        // The first slide opens course 103 with no one signed in.
        slides.getChildAt(0).performClick();
        assertOpened(home, VideoParticularsActivity.class, "103");
        // Signed out, this course row leads to the login screen. signIn saves a token, and the
        // rows below then open their real screens, this one course 43.
        assertEquals(LoginActivity.class.getName(), tapOnFeed(home, "Java 核心基础").getComponent().getClassName());
        Host.signIn(server, "13900000000");
        // Each row is the text to tap, the expected screen, and the expected groupId, where null
        // means no groupId extra.
        Object[][] rows = {
                {"听书", VideoParticularsActivity.class, "132"},
                {"会计出纳", ClassifyDetailsNewActivity.class, "1"},
                {"趣味测评", WebViewHtmlActivity.class, null},
                {"Java 核心基础", VideoParticularsActivity.class, "43"},
                {"程序员进阶套餐", SpecialSellActivity.class, "202"},
                {"Python 编程入门", VideoParticularsActivity.class, "50"},
                {"财务会计", ClassifyDetailsActivity.class, null}};
        for (Object[] row : rows) {
            Intent next = tapOnFeed(home, (String) row[0]);
            // The row's text is the failure message, so a failure names the row that failed.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals((String) row[0], row[2], next.getStringExtra("groupId"));
        }
    }

    /** The hot-course row, first bound after the server has gone, says that its request failed. */
    @Test
    public void hotCourseRowTellsOfAFailedRequest() {
        SPUtil.saveData(app, ParamConstant.Statement, "YES");
        RecyclerView feed = launch().findViewById(R.id.rv_home_view);
        // The server stops after the first load, so rows bound later by scrolling to the bottom
        // fail their request and show the network toast.
        server.stop();
        feed.scrollBy(0, 100_000);
        Host.settle();
        assertEquals("当前网络环境较差，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeFeedWithoutCoursesOrBundlesStillListsItsLives() {
        // Reads the server's private seed by reflection and empties the vocational courses and
        // recommended bundles before launch. The feed is then built without those sections, but
        // its lives stay reachable and lead to login while signed out.
        JSONObject home = ((JSONObject) ReflectionHelpers.getField(server, "seed")).getJSONObject("home");
        home.put("vocat_course", new JSONArray());
        home.put("recom_sale", new JSONArray());
        SPUtil.saveData(app, ParamConstant.Statement, "YES");
        assertEquals(LoginActivity.class.getName(), tapOnFeed(launch(), "Java 答疑").getComponent().getClassName());
    }

    /** A pull on the home tab loads it again, so a first load that failed can be retried. */
    @Test
    public void pullReloadsTheHomeTabAfterAFailedLoad() throws Exception {
        SPUtil.saveData(app, ParamConstant.Statement, "YES");
        // The server is down during launch, so the feed's first load fails and leaves it without
        // an adapter.
        server.stop();
        HomeActivity home = launch();
        RecyclerView feed = home.findViewById(R.id.rv_home_view);
        assertNull(feed.getAdapter());

        server = BackendServer.start().pointAppHere();
        // Calls the pull's refresh listener directly and lets the reload finish against the new
        // server.
        Host.pull(home.findViewById(R.id.save_home));
        assertTrue(Host.texts(feed).contains("精品课程"));
    }

    @Test
    public void firstStartAsksForConsentAndRemembersIt() {
        // No consent flag is saved here, so launch shows the agreement popup.
        launch();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(Host.texts(popup.getContentView()).contains("用户协议与隐私政策"));

        Host.find(popup.getContentView(), "同意").performClick();
        assertFalse(popup.isShowing());
        // Agreeing stores "YES" under the consent key.
        assertEquals("YES", SPUtil.getData(app, ParamConstant.Statement, ""));
        launch();
        // The second launch shows no popup, so the latest popup is still the same object.
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void everyScreenOfTheManifestOpensWithItsCallersExtras() throws Exception {
        String token = Host.signIn(server, "13800000001"); // 王明, a lecturer with a running live
        JSONObject push;
        // The push data supplies the push URL, group id, nickname, title and id that the anchor
        // screen's extras take below.
        try (Response response = Host.post(server, "/v1/zb/member_zb_push", token)) {
            push = JSON.parseObject(response.body().string()).getJSONObject("data");
        }
        // IM login has to succeed before the live screens open.
        imLogin(token);
        // Keys are activity names without the package prefix, and values are flat name, value
        // pairs, empty for no extras. A LinkedHashMap keeps them in the order written.
        Map<String, String[]> extras = new LinkedHashMap<>();
        extras.put(".HomeActivity", new String[0]);
        extras.put(".login.LoginActivity", new String[0]);
        extras.put(".login.LoginPhoneActivity", new String[0]);
        extras.put(".video.VideoParticularsActivity", new String[]{"groupId", "103"});
        extras.put(".video.PaymentPriceActivity", new String[]{"groupId", "103"});
        extras.put(".special.SpecialSellActivity", new String[]{"groupId", "201"});
        extras.put(".special.SpecialSellPriceActivity", new String[]{"groupId", "201"});
        extras.put(".vocational.SpecialSaleActivity", new String[]{"groupId", "201"});
        extras.put(".details.ClassifyDetailsActivity", new String[0]);
        extras.put(".details.ClassifyDetailsNewActivity", new String[]{"groupId", "2"});
        extras.put(".live.LiveParticularsListActivity", new String[0]);
        extras.put(".live.LiveInterfaceActivity", new String[]{"groupId", "301"});
        extras.put(".live.LivePlayBackActivity", new String[]{"groupId", "303"});
        extras.put(".mine.TCCameraVerticalActivity", new String[]{"groupId", "302"});
        extras.put(".mine.TCCameraAnchorActivity", new String[]{"pushUrl", push.getString("push_url"),
                "chatGroup", push.getString("group_id"), "teacherName", push.getString("nickname"),
                "intro", push.getString("title"), "groupId", push.getString("id")});
        extras.put(".mine.MineAlterDatumActivity", new String[]{"niceName", "用户0001",
                "headImgUrl", "http://www.edu-portal.example/upload/avatar.png", "mySign", ""});
        extras.put(".custom.WebViewPPTActivity", new String[]{"pptFile", "http://www.courses.example/upload/sample.pdf",
                "pptTiTle", "办公技能讲义.pdf"});
        extras.put(".custom.WebViewHtmlActivity", new String[]{"title", "关于我们",
                "urlAddress", "http://www.edu-portal.example/course/index.php?c=wap&a=about"});
        // This activity comes from a library, so replace() finds no package prefix and its full
        // name is the key.
        extras.put("com.lcw.library.imagepicker.activity.ImagePickerActivity", new String[]{ImagePicker.EXTRA_TITLE, "选择头像"});
        extras.put(".wxapi.WXEntryActivity", new String[0]);
        extras.put(".wxapi.WXPayEntryActivity", new String[0]);

        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The counts must match and each declared activity needs an entry, so a newly declared
        // activity without one fails the test.
        assertEquals(extras.size(), declared.length);
        for (ActivityInfo info : declared) {
            String[] pairs = extras.get(info.name.replace(app.getPackageName(), ""));
            assertNotNull(info.name, pairs);
            Intent intent = new Intent(app, Class.forName(info.name));
            // Pairs are read two at a time, name then value.
            for (int i = 0; i < pairs.length; i += 2) {
                intent.putExtra(pairs[i], pairs[i + 1]);
            }
            // Both exceptions and assertion failures are wrapped with the activity's name, so the
            // failure says which screen did not open.
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                Host.settle();
            } catch (RuntimeException | AssertionError e) {
                throw new AssertionError(info.name + " did not open", e);
            }
        }
    }

    private HomeActivity launch() {
        // The package's launch intent resolves to HomeActivity, as the start would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Host.settle();
        return home;
    }

    /** Scrolls the home feed from the top until the text shows, taps it and returns the screen it starts. */
    private static Intent tapOnFeed(Activity home, String text) {
        RecyclerView feed = home.findViewById(R.id.rv_home_view);
        // Scrolls to the very top first, so a search does not depend on where the last tap left
        // the feed.
        feed.scrollBy(0, -100_000);
        Host.settle();
        // Stops at the first shown match or at the bottom. If the text never shows, Host.tap fails
        // with the texts on screen.
        while (Host.find(feed, text) == null && feed.canScrollVertically(1)) {
            feed.scrollBy(0, 300);
            Host.settle();
        }
        Host.tap(home, text);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(text, next);
        return next;
    }

    /**
     * Consumes the next started activity; a null groupId means the intent carries no groupId
     * extra.
     */
    private static void assertOpened(Activity from, Class<?> screen, String groupId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(groupId, next.getStringExtra("groupId"));
    }

    /** The IM login the app's callers do before opening a live room. */
    private void imLogin(String token) throws Exception {
        String sign;
        // Gets the user signature for IM from the backend with the lecturer's token.
        try (Response response = Host.post(server, "/v1/zb/get_user_sign", token)) {
            sign = JSON.parseObject(response.body().string()).getJSONObject("data").getString("sign");
        }
        // A one-element array, because the callback cannot assign to a local variable.
        boolean[] done = new boolean[1];
        // The IM user id is the phone number that signIn saved in preferences.
        TIMManager.getInstance().login((String) SPUtil.getData(app, "phone", ""), sign, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Any login error fails the test with the SDK's description.
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        // Runs the main looper until the success callback has set the flag, failing after ten
        // seconds.
        Host.waitFor(() -> done[0]);
    }
}
