/*
 * Tests the course tab inside HomeActivity and the two category screens it leads to. setUp starts
 * a BackendServer, saves the consent flag so the first-start popup is skipped, and launches
 * HomeActivity from the package's launch intent. The course tab is found as the fragment tagged
 * "1". Tests scroll lists step by step to gather their shown texts, tap texts, and check each
 * started intent through assertOpened or build it with open(). One test stops the server before
 * the first load and starts a new one to check that a pull reloads.
 */
package com.example.zhixueproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.zhixueproject.custom.ParamConstant;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.details.ClassifyDetailsActivity;
import com.example.zhixueproject.details.ClassifyDetailsNewActivity;
import com.example.zhixueproject.video.VideoParticularsActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The course tab and the two category screens (the old tree and the new one). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CourseTabTest {
    /**
     * Application context, used for preferences, the package manager and intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Launched in setUp and reused by every test; the home tab is the default tab.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().pointAppHere();
        // With the consent flag already "YES", the launch does not show the consent popup over the
        // screen.
        SPUtil.saveData(app, ParamConstant.Statement, "YES");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Host.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void courseTabShowsTheSeedAndOpensItsScreens() {
        Host.tap(home, "课程");
        // The course tab's fragment is registered under the tag "1".
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.rv_home_view);
        // The banner's first child is its ViewPager, whose adapter counts the three seeded slides.
        ViewPager slides = (ViewPager) ((Banner) list.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        List<String> seen = new ArrayList<>();
        // Texts are collected after each 300px scroll until the list can scroll no further, and
        // once more after the loop for the last rows. Duplicates do not matter to containsAll.
        do {
            seen.addAll(Host.texts(list));
            list.scrollBy(0, 300);
            Host.settle();
        } while (list.canScrollVertically(1));
        seen.addAll(Host.texts(list));
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList(
                "热门课程", "名师直播", "今日特惠", "学习计划",             // menu
                "本周新课", "随手拍出好照片", "手机摄影技巧", "¥39",          // new courses: the seed's last ones
                "Java 答疑", "128在学习", "沟通直播",                       // teacher lives
                "听书：高效能人士的七个习惯", "已有5120已学习", "¥0")));      // hot courses, most bought first
        // The first new course's title comes three texts after the section header in drawing
        // order, which pins which seeded course is listed first.
        assertEquals("手机摄影技巧", seen.get(seen.indexOf("本周新课") + 3));
        // lastIndexOf skips the menu entry of the same name near the top, so the offset counts
        // from the hot-course section header.
        assertEquals("听书：高效能人士的七个习惯", seen.get(seen.lastIndexOf("热门课程") + 3));

        slides.setCurrentItem(1);
        slides.getChildAt(1).performClick();
        assertOpened(VideoParticularsActivity.class, "50");
        // Scrolls back to the top because Host.find only matches shown views, and the menu rows
        // are off-screen after the loop.
        list.scrollBy(0, -100_000);
        Host.settle();
        Host.tap(home, "今日特惠");
        // The menu entry and the more link both open the old category screen with no groupId
        // extra.
        assertOpened(ClassifyDetailsActivity.class, null);
        Host.tap(home, "更多 ›");
        assertOpened(ClassifyDetailsActivity.class, null);
        Host.tap(home, "手机摄影技巧");
        assertOpened(VideoParticularsActivity.class, "88");
        // Scrolls to the bottom so the last course, 12, is on screen.
        list.scrollBy(0, 100_000);
        Host.settle();
        Host.tap(home, "Photoshop 入门");
        assertOpened(VideoParticularsActivity.class, "12");
    }

    /** A pull on the course tab loads it again, so a first load that failed can be retried. */
    @Test
    public void pullReloadsTheCourseTabAfterAFailedLoad() throws Exception {
        // Stopping the server before the tab opens makes its first load fail, which leaves the
        // list without an adapter.
        server.stop();
        Host.tap(home, "课程");
        View tab = home.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView list = tab.findViewById(R.id.rv_home_view);
        assertNull(list.getAdapter());

        // A new server is started and pointed at, so the retry reaches a live backend.
        server = BackendServer.start().pointAppHere();
        Host.pull(tab.findViewById(R.id.save_home));
        // After the reload the list holds five items, including the hot-course section.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(Host.texts(list).contains("热门课程"));
    }

    /** Both category screens keep their pages when they are rebuilt, as after a rotation. */
    @Test
    public void categoryScreensKeepTheirPagesWhenRebuilt() {
        // Each screen type gets groupId "0", and its shown texts before recreate() must equal
        // those after it.
        for (Class<? extends Activity> type : Arrays.asList(ClassifyDetailsActivity.class, ClassifyDetailsNewActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type,
                    new Intent(app, type).putExtra("groupId", "0")).setup();
            Host.settle();
            List<String> shown = Host.texts(screen.get().findViewById(R.id.vp_classify_details));
            screen.recreate();
            Host.settle();
            // Checks that more than two texts were shown, so that two empty pages cannot pass the
            // comparison.
            assertTrue(type.getName(), shown.size() > 2);
            assertEquals(type.getName(), shown, Host.texts(screen.get().findViewById(R.id.vp_classify_details)));
        }
    }

    @Test
    public void oldCategoryTreeShowsEveryCategoryAsATab() {
        Host.tap(home, "课程");
        Host.tap(home, "热门课程");
        // The menu entry starts the old category screen, and open() builds it from that intent.
        Activity screen = open(shadowOf(home).getNextStartedActivity());
        ViewPager pages = screen.findViewById(R.id.vp_classify_details);
        View tabs = screen.findViewById(R.id.tab_classify_details);
        assertEquals(Arrays.asList("职业技能", "考证考级", "兴趣生活"), Host.texts(tabs));
        // With no tab named in the intent, the first page and tab are selected.
        assertEquals(0, pages.getCurrentItem());
        assertMarked(tabs, "职业技能");
        assertTrue(Host.texts(pages).containsAll(Arrays.asList("办公软件", "从入门到函数与透视表", "Excel 数据处理实战",
                "已有1280人学习", "¥99.0", "编程开发", "Python 编程入门", "免费", "职场素养")));

        // Tapping a tab moves the pager to that page and moves the bold marking with it.
        Host.tap(screen, "兴趣生活");
        assertEquals(2, pages.getCurrentItem());
        assertMarked(tabs, "兴趣生活");
        Host.tap(screen, "Photoshop 入门");
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoParticularsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("12", course.getStringExtra("groupId"));
    }

    @Test
    public void newCategoryTreeOpensOnTheTabTheHomeMenuNames() {
        // Scrolls the home tab's feed 400px so that its menu row with this entry is shown.
        RecyclerView feed = home.findViewById(R.id.rv_home_view);
        feed.scrollBy(0, 400);
        Host.settle();
        Host.tap(home, "会计出纳");
        Activity screen = open(shadowOf(home).getNextStartedActivity());
        ViewPager pages = screen.findViewById(R.id.vp_classify_details);
        View tabs = screen.findViewById(R.id.tab_classify_details);
        assertEquals(Arrays.asList("IT互联网", "职业考证", "职场与生活"), Host.texts(tabs));
        // This entry opens the new category screen on its second page, and the matching tab is
        // bold.
        assertEquals(1, pages.getCurrentItem());
        assertMarked(tabs, "职业考证");
        assertTrue(Host.texts(pages).containsAll(Arrays.asList("财会", "初级会计实务", "¥299.0", "教育", "教师资格证：综合素质")));
        Host.tap(screen, "初级会计实务");
        // Tapping a course on that page starts its course screen with groupId 158.
        assertEquals("158", shadowOf(screen).getNextStartedActivity().getStringExtra("groupId"));

        // The home activity is still shown, so its menu can be tapped again.
        Host.tap(home, "教师培训"); // groupId 3 with three tabs: the last page
        screen = open(shadowOf(home).getNextStartedActivity());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vp_classify_details)).getCurrentItem());
        assertMarked(screen.findViewById(R.id.tab_classify_details), "职场与生活");
        assertTrue(Host.texts(screen.findViewById(R.id.vp_classify_details)).containsAll(
                Arrays.asList("沟通表达", "职场沟通精品课", "设计摄影", "免费", "好书精讲")));
    }

    /**
     * Resolves the activity class from the intent's component name. A missing class becomes an
     * AssertionError, which makes the test fail instead of throwing a checked exception.
     */
    private static Activity open(Intent intent) {
        assertNotNull(intent);
        Activity screen;
        try {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Host.settle();
        return screen;
    }

    /**
     * Consumes the next started activity; a null groupId means the intent carries no groupId
     * extra.
     */
    private void assertOpened(Class<?> screen, String groupId) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(groupId, next.getStringExtra("groupId"));
    }

    /** The tab is the only one drawn as selected (bold). */
    private static void assertMarked(View tabs, String title) {
        // Each tab's text is matched back to its view, and the view must be bold exactly when its
        // text is the title; the text serves as the failure message.
        for (String text : Host.texts(tabs)) {
            TextView tab = Host.find(tabs, text);
            assertEquals(text, text.equals(title), tab.getTypeface() == Typeface.DEFAULT_BOLD);
        }
    }
}
