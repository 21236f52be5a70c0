/*
 * Robolectric tests of the 我的学习 tab and the screens reached from it, run against a local
 * BackendServer that each test starts and points the app at in setUp and stops in tearDown. A test
 * signs a user in through Host.signIn, makes paid orders with buy or collects courses by posting
 * to the backend, then builds HomeActivity, SpecialSaleActivity, WebViewPPTActivity or
 * LiveInterfaceActivity. Checks cover the texts on screen, the intent each tap starts, toasts, the
 * clipboard, download popups and the files written to the ZhiXue folder on external storage. The
 * helpers pages, shownList, download and assertDownloaded hold the checks that several tests
 * share.
 */
package com.example.zhixueproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.example.zhixueproject.custom.ParamConstant;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.WebViewPPTActivity;
import com.example.zhixueproject.live.LiveInterfaceActivity;
import com.example.zhixueproject.login.LoginActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.example.zhixueproject.vocational.SpecialSaleActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;

/** My learning: purchased courses and bundles, collections, bundle content, PDFs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyLearningTest {

    /**
     * Eleven ids with "103" both first and last, so buying each makes eleven orders: one more than
     * the ten rows that pages expects on page one.
     */
    private static final String[] COURSES = {"103", "50", "43", "172", "132", "158", "11", "12", "21", "88", "103"};
    /**
     * A new server for each test, so orders and collections never carry over from one test to the
     * next.
     */
    private BackendServer server;
    /**
     * Set only by the tests that sign in; buy and the collect posts send it to act as that user.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The app is pointed at the server here, before any activity is built, so every screen's
        // requests reach this server.
        server = BackendServer.start().pointAppHere();
        // Saved through SPUtil before any screen is built, so every activity in these tests starts
        // with this flag already set.
        SPUtil.saveData(RuntimeEnvironment.getApplication(), ParamConstant.Statement, "YES");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedOutShowsOnlyTheSignInPrompt() {
        Activity home = myLearning();
        assertTrue(Host.texts(home.getWindow().getDecorView()).contains("您还没有登录，登录后即可查看"));
        assertNull(shownList(home));
        Host.tap(home, "去登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchasedCoursesPageAndOpenTheCourse() throws Exception {
        // This order belongs to a second user; pages expects exactly eleven rows, so the list
        // would reach twelve if it showed this order too.
        buy(Host.signIn(server, "13900000002"), "/v1/pay/course_pay", "88"); // another user's order
        // This user signs in last, and the screen must show only this user's orders.
        token = Host.signIn(server, "13800000001");
        for (String id : COURSES) {
            buy(token, "/v1/pay/course_pay", id);
        }
        Activity home = myLearning();
        Host.tap(home, "已购课程");
        pages(home);
        // The first COURSES id is "103", and the tapped row must open that course.
        Host.tap(home, "Excel 数据处理实战");
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoParticularsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("103", course.getStringExtra("groupId"));
    }

    @Test
    public void purchasedBundlesAreShownFirstAndOpenTheBundle() throws Exception {
        token = Host.signIn(server, "13800000001");
        // i % 3 cycles 201, 202, 203, so the eleven bundle orders are 201 four times, 202 four
        // times and 203 three times.
        for (int i = 0; i < 11; i++) {
            buy(token, "/v1/pay/sale_pay", String.valueOf(201 + i % 3));
        }
        Activity home = myLearning();
        // The bought bundles show without tapping any tab, with the price and subtitle of bundle
        // 201.
        assertTrue(Host.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("¥129", "办公技能全能套餐", "Excel 与 PPT 一次学会")));
        pages(home);
        Host.tap(home, "办公技能全能套餐");
        Intent bundle = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialSaleActivity.class.getName(), bundle.getComponent().getClassName());
        assertEquals("201", bundle.getStringExtra("groupId"));
    }

    @Test
    public void collectedCoursesPageAndOpenTheCourse() throws Exception {
        token = Host.signIn(server, "13800000001");
        for (String id : new String[]{"103", "50", "43", "172", "132", "158", "11", "12", "21", "88", "201"}) {
            // Each response is closed at once so the HTTP connection is released before the next
            // post.
            Host.post(server, "/v1/course/collect", token, "id", id, "type", "1").close();
        }
        Activity home = myLearning();
        Host.tap(home, "收藏课程");
        pages(home);
        // This title belongs to id "50", the second collected id, as the groupId check below
        // confirms.
        Host.tap(home, "Python 编程入门");
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoParticularsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("50", course.getStringExtra("groupId"));
    }

    @Test
    public void emptyListsShowTheEmptyView() throws Exception {
        // A user with no orders and no collections, so every list on the tab is empty.
        Host.signIn(server, "13800000001");
        Activity home = myLearning();
        assertTrue(Host.texts(home.getWindow().getDecorView()).contains("这里还什么都没有哦"));
        assertNull(shownList(home));
        Host.tap(home, "已购课程");
        assertTrue(Host.texts(home.getWindow().getDecorView()).contains("这里还什么都没有哦"));
        assertNull(shownList(home));
        Host.tap(home, "收藏课程"); // collections show the recommendations under the empty view
        assertTrue(Host.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("这里还什么都没有哦", "为你推荐", "听书：高效能人士的七个习惯")));
    }

    @Test
    public void bundleShowsItsContentCopiesTheTestLinkAndDownloadsThePdf() throws Exception {
        token = Host.signIn(server, "13800000001");
        Activity notBought = bundle("201");
        // Before the purchase, opening the bundle shows this toast and no download section.
        assertEquals("您还没有购买该专卖", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.texts(notBought.getWindow().getDecorView()).contains("资料下载"));

        buy(token, "/v1/pay/sale_pay", "201");
        Activity sale = bundle("201");
        View root = sale.getWindow().getDecorView();
        assertTrue(Host.texts(root).containsAll(Arrays.asList("办公技能全能套餐", "Excel 与 PPT 一次学会",
                "测评链接：点击右侧图标复制链接", "Excel 数据处理实战", "PPT 设计进阶", "办公技能讲义.pdf")));
        // The copy icon has no text, so it is clicked by id rather than through Host.tap.
        root.findViewById(R.id.iv_sale_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) sale.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link copied carries the bundle's id as its sale parameter.
        assertEquals("http://www.edu-portal.example/wap/index.php?c=evaluate&sale=201", clipboard.getText().toString());

        assertEquals("下载成功", download(sale));
        assertDownloaded("办公技能讲义.pdf");

        // The first download's file is deleted, so a file left over from it cannot pass for the
        // second download.
        new File(new File(Environment.getExternalStorageDirectory(), "ZhiXue"), "办公技能讲义.pdf").delete();
        server.stop(); // the network fails
        assertEquals("下载失败", download(sale));
    }

    /** Resumed, my learning keeps its children and the chosen tab; collections show a new one, recommendations once. */
    @Test
    public void resumedCollectionsKeepTheTabAndShowWhatWasCollected() throws Exception {
        token = Host.signIn(server, "13800000001");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.settle();
        Host.tap(home.get(), "我的学习");
        Host.tap(home.get(), "收藏课程");
        home.pause().resume();
        Host.settle();
        View root = home.get().getWindow().getDecorView();
        // Exactly one copy after the resume shows that resuming does not add the recommendation
        // rows again.
        assertEquals(1, Collections.frequency(Host.texts(root), "听书：高效能人士的七个习惯"));

        // The course is collected while the screen is open; only the resume below can make it
        // appear.
        Host.post(server, "/v1/course/collect", token, "id", "88", "type", "1").close();
        home.pause().resume();
        Host.settle();
        // The newly collected course "88" must now be listed.
        assertTrue(Host.texts(root).contains("手机摄影技巧"));
        Fragment learning = home.get().getSupportFragmentManager().findFragmentByTag("3");
        assertEquals(2, learning.getChildFragmentManager().getFragments().size()); // 已购专卖, 收藏课程
    }

    /** The reader shows the PDF's own pages (3 in the exercise book), each drawn from its page. */
    @Test
    public void bundlePdfOpensInTheReader() throws Exception {
        token = Host.signIn(server, "13800000001");
        buy(token, "/v1/pay/sale_pay", "202");
        Activity sale = bundle("202");
        Host.tap(sale, "编程练习册.pdf");
        Intent open = shadowOf(sale).getNextStartedActivity();
        // The tapped row passes the PDF's address in the "pptFile" extra.
        assertEquals("http://www.courses.example/upload/exercises.pdf", open.getStringExtra("pptFile"));
        // The reader is built from the exact intent the bundle screen started.
        Activity reader = Robolectric.buildActivity(WebViewPPTActivity.class, open).setup().get();
        assertTrue(ShadowToast.showedToast("加载中，请耐心等待"));
        ViewGroup pages = reader.findViewById(R.id.remote_pdf_root);
        // Loading runs in the background, so the test waits until the page container is shown.
        Host.waitFor(() -> pages.isShown());
        assertEquals(View.GONE, reader.findViewById(R.id.pb_bar).getVisibility());
        assertTrue(Host.texts(reader.getWindow().getDecorView()).contains("编程练习册.pdf"));
        // The container's first child is the pager that holds one view per PDF page.
        ViewPager pager = (ViewPager) pages.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        int[] first = pixels(pager, 0);
        // The first page has at least one pixel that is not white, so something was drawn on it.
        assertTrue(Arrays.stream(first).anyMatch(color -> color != Color.WHITE));
        // Pages 0 and 2 differ, so each view is drawn from its own PDF page and not from a shared
        // image.
        assertFalse(Arrays.equals(first, pixels(pager, 2)));
    }

    @Test
    public void pdfThatCannotBeFetchedShowsTheLoadError() {
        // The intent is built directly and points at a file the server does not have, so fetching
        // it fails.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewPPTActivity.class)
                .putExtra("pptFile", "http://www.courses.example/upload/missing.pdf").putExtra("pptTiTle", "缺失.pdf");
        Activity reader = Robolectric.buildActivity(WebViewPPTActivity.class, open).setup().get();
        // The error toast appears only after the failed fetch, so the test waits for it.
        Host.waitFor(() -> "数据加载错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, reader.findViewById(R.id.pb_bar).getVisibility());
        assertFalse(reader.findViewById(R.id.remote_pdf_root).isShown());
    }

    @Test
    public void liveRoomPptRowDownloadsThePdf() throws Exception {
        Host.signIn(server, "13800000001");
        // The live room is opened for group "301" after a sign-in.
        Intent room = new Intent(RuntimeEnvironment.getApplication(), LiveInterfaceActivity.class).putExtra("groupId", "301");
        Activity live = Robolectric.buildActivity(LiveInterfaceActivity.class, room).setup().get();
        Host.settle();
        Host.tap(live, "PPT课件");
        Host.tap(live, "集合框架.pdf");
        assertDownloaded("集合框架.pdf");
        // The download ends with this toast once the file is written.
        Host.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** Opens the app and taps the 我的学习 tab. */
    private Activity myLearning() {
        // setup() takes the activity through create, start and resume; Host.settle then runs
        // before the tab is tapped.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.settle();
        Host.tap(home, "我的学习");
        return home;
    }

    /**
     * Opens the bundle screen for one id and settles before returning, so its content is loaded
     * when the caller checks it.
     */
    private Activity bundle(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSaleActivity.class).putExtra("groupId", id);
        Activity sale = Robolectric.buildActivity(SpecialSaleActivity.class, intent).setup().get();
        Host.settle();
        return sale;
    }

    /** Makes an order through the backend and marks it paid (test code only). */
    private void buy(String token, String path, String id) throws Exception {
        Host.post(server, path, token, "id", id).close();
        // Takes the last order the server recorded, which relies on the post above having added
        // the newest order.
        BackendServer.Order order = server.orders().get(server.orders().size() - 1);
        // The order is marked paid on the server object directly, without any payment flow.
        order.paid = true;
    }

    /**
     * Page 1 holds 10 rows; scrolling to the end loads the 11th and says so, with the recommendations
     * (their learner counts) shown once; pulling refreshes page 1.
     */
    private void pages(Activity home) {
        // The list must be shown; if none is, shownList returns null and the next line fails.
        XRecyclerView list = shownList(home);
        assertEquals(10, list.getAdapter().getItemCount());
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls 400 px at a time until the last row is visible; the cap of 50 steps (20,000 px)
        // ends the loop if more rows keep loading.
        for (int i = 0; i < 50 && layout.findLastVisibleItemPosition() < list.getAdapter().getItemCount() - 1; i++) {
            list.scrollBy(0, 400);
            Host.settle();
        }
        // Reaching the end loads page two, which adds the eleventh row.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("已经到底了!", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(list).contains("为你推荐"));
        assertEquals(1, Collections.frequency(Host.texts(list), "已有2300已学习")); // 初级会计实务, ¥299

        list.scrollToPosition(0);
        Host.settle();
        // The three events form a drag down from y 20 to y 300 over 100 ms, a 280 px pull from the
        // top that triggers the list's refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        Host.settle();
        // The refresh reloads page one, which leaves ten rows again.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The pixels of the page that the pager shows at position. */
    private static int[] pixels(ViewPager pager, int position) {
        // false switches pages without animation, so the new page is in place after one settle.
        pager.setCurrentItem(position, false);
        Host.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager keeps neighbouring pages laid out off screen, so the shown page is the one
            // whose left edge equals the pager's scroll.
            if (page.getLeft() == pager.getScrollX()) {
                // Assumes each page is an ImageView holding a BitmapDrawable; any other view fails
                // with a ClassCastException.
                Bitmap bitmap = ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap();
                // One int per pixel, for example 720 × 1000 gives 720,000 entries.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                // The stride equals the width, so the rows are packed end to end with no gaps.
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                return pixels;
            }
        }
        throw new AssertionError("page " + position + " is not shown");
    }

    /** The list of the shown child of the 我的学习 tab, or null when none is shown. */
    private static XRecyclerView shownList(Activity activity) {
        // Searches from the window's root view.
        return shownList(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order; isShown is false when the view or any ancestor is not visible,
     * so lists on hidden tabs are skipped.
     */
    private static XRecyclerView shownList(View view) {
        if (view instanceof XRecyclerView && view.isShown()) {
            return (XRecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                XRecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps 下载 and returns the text of the popup that then tells the result. */
    private static String download(Activity sale) {
        // The popup from before the tap is kept, so the wait below sees a new popup and not an
        // earlier one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Host.tap(sale, "下载");
        // Compared by identity, because the download reports its result asynchronously in a new
        // popup.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The result text, such as "下载成功" or "下载失败", sits in this TextView of the popup.
        return ((TextView) popup.findViewById(R.id.tv_special_sale)).getText().toString();
    }

    /** The file lands in the ZhiXue folder with the bytes the server holds. */
    private static void assertDownloaded(String name) throws Exception {
        // The file is read from the working directory; every download name must produce these same
        // bytes.
        byte[] expected = Files.readAllBytes(Paths.get("stubs/server/files/upload/sample.pdf"));
        File file = new File(new File(Environment.getExternalStorageDirectory(), "ZhiXue"), name);
        // The file grows while the download runs, so the test waits until it is full length before
        // comparing its contents.
        Host.waitFor(() -> file.length() == expected.length);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }
}
