/*
 * Robolectric tests drive the Mine tab of HomeActivity and the screens it opens against a backend
 * started for each test, reading results from views, toasts, dialogs, started intents and the
 * backend's stored users. openMineTab() builds a fresh home screen and taps the 我的 tab, keeping
 * its controller in home so a test can stop and restart it around another screen. Signed-out tests
 * check that entries lead to LoginActivity; signed-in tests create collections and orders through
 * backend requests before opening the tab, so the tab finds them on opening.
 */
package com.example.zhixueproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.custom.WebViewHtmlActivity;
import com.example.zhixueproject.login.LoginActivity;
import com.example.zhixueproject.mine.MineAlterDatumActivity;
import com.example.zhixueproject.vocational.VocationalFragment;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendServer;
import okhttp3.Request;
import okhttp3.Response;

/** The Mine tab, profile editing, update check, customer service and its web pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTest {
    /**
     * Test account; its default nickname is 用户 followed by the last four digits, so 13912345678
     * gives 用户5678.
     */
    private static final String PHONE = "13912345678";

    private BackendServer server;
    private Context app;
    /**
     * Controller of the home screen from the latest openMineTab() call.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, stopped in tearDown, so users and orders never carry
        // over.
        server = BackendServer.start().pointAppHere();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedOutMineTabAsksToSignIn() {
        Activity mine = openMineTab();
        List<String> texts = Host.texts(mine.getWindow().getDecorView());
        // Signed out, the tab offers sign-in and hides the 去直播 entry.
        assertTrue(texts.toString(), texts.containsAll(List.of("点击登录", "登录后查看学习记录", "立即登录")));
        assertFalse(texts.contains("去直播"));
        // The header and 我的考试, which opens a web page once signed in, both lead to LoginActivity;
        // so does the settings icon.
        for (String entry : new String[]{"点击登录", "我的考试"}) {
            Host.tap(mine, entry);
            assertEquals(entry, LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
        mine.findViewById(R.id.iv_icon_set).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInMineTabShowsProfileAndCountsAndOpensMyCourses() throws Exception {
        String token = Host.signIn(server, PHONE);
        // Two collected courses and one order marked paid directly on the backend make the
        // counters read 2 collected and 1 course.
        Host.post(server, "/v1/course/collect", token, "id", "103", "type", "1").close();
        Host.post(server, "/v1/course/collect", token, "id", "50", "type", "1").close();
        Host.post(server, "/v1/pay/course_pay", token, "id", "43").close();
        server.orders().get(0).paid = true;

        Activity mine = openMineTab();
        List<String> texts = Host.texts(mine.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("用户5678", "暂未设置个性签名", "退出登录")));
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_mine_course)).getText().toString());
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_mine_collect)).getText().toString());
        // Opening the tab stores the server's avatar URL in preferences; the edit test checks the
        // same key again after saving.
        assertEquals(server.user(PHONE).headimgurl, SPUtil.getData(app, "avatar", ""));

        // 我的课程 switches home to the fragment tagged 3 and checks the matching bottom radio button.
        Host.tap(mine, "我的课程");
        VocationalFragment learning = (VocationalFragment) home.get().getSupportFragmentManager().findFragmentByTag("3");
        assertTrue(learning.isVisible());
        assertTrue(((RadioButton) mine.findViewById(R.id.rb_vocational)).isChecked());
    }

    @Test
    public void editProfileUploadsAvatarAndSavesNameAndSignature() throws Exception {
        Host.signIn(server, PHONE);
        Activity mine = openMineTab();
        mine.findViewById(R.id.iv_icon_set).performClick();
        Intent toEdit = shadowOf(mine).getNextStartedActivity();
        // The home screen is paused and stopped while the edit screen is in front, so the later
        // restart and resume show the refreshed profile as on a real return.
        home.pause().stop();
        Activity edit = Robolectric.buildActivity(MineAlterDatumActivity.class, toEdit).setup().get();
        EditText name = edit.findViewById(R.id.edit_search);
        assertEquals("用户5678", name.getText().toString());

        // A name of only spaces is refused with a toast and the screen stays open.
        name.setText("   ");
        Host.tap(edit, "完成");
        assertEquals("请正确填写昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // The avatar is chosen through a chain: the edit screen starts the picker for a result,
        // the picker asks for content with ACTION_GET_CONTENT, the test answers with a 40 by 30
        // PNG file, and the picker's result is passed back to the edit screen.
        Host.tap(edit, "头像");
        Intent toPicker = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        Intent ask = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(40, 30))));
        assertTrue(picker.isFinishing());
        shadowOf(edit).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.settle();

        name.setText("新昵称");
        ((EditText) edit.findViewById(R.id.et_motto)).setText("每天进步一点");
        // Saving toasts success and finishes; the backend user then holds the new name and
        // signature, and an avatar URL under the upload path beginning with u and the uid.
        Host.tap(edit, "完成");
        assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        BackendServer.User user = server.user(PHONE);
        assertEquals("新昵称", user.nickname);
        assertEquals("每天进步一点", user.my_sign);
        assertTrue(user.headimgurl, user.headimgurl.startsWith("http://www.edu-portal.example/upload/u" + user.uid + "_"));
        byte[] stored;
        // The stored avatar is fetched through the app's own HTTP client; decoded it is still 40
        // by 30, so the upload changes the format but not the size.
        try (Response response = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(user.headimgurl).build()).execute()) {
            stored = response.body().bytes();
        }
        assertEquals(0xFF, stored[0] & 0xFF); // re-encoded as JPEG
        assertEquals(0xD8, stored[1] & 0xFF);
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(40, uploaded.getWidth());
        assertEquals(30, uploaded.getHeight());

        // Restarting home, stopped since the edit screen opened, must show the new name and
        // signature and store the new avatar URL.
        home.restart().resume();
        Host.settle();
        List<String> texts = Host.texts(mine.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("新昵称", "每天进步一点")));
        assertEquals(user.headimgurl, SPUtil.getData(app, "avatar", ""));
    }

    /** Signed out the server's version is compared too. */
    @Test
    public void checkUpdateComparesServerVersionWithInstalledOne() throws Exception {
        // Signed out, the check still runs, finds nothing newer and shows a toast without a
        // dialog.
        Host.tap(openMineTab(), "检查更新");
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Host.signIn(server, PHONE);
        Activity mine = openMineTab();
        // Lowering the installed versionName to 0.9 must bring up the 版本更新 dialog, whose positive
        // button opens the download page in a browser.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Host.tap(mine, "检查更新");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        Intent browser = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.edu-portal.example/wap/index.php?c=Sale&a=app", browser.getDataString());
    }

    @Test
    public void contactServiceConfirmsThenDials() {
        Activity mine = openMineTab();
        Host.tap(mine, "联系客服");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否需要拨打客服电话？", shadowOf(dialog).getMessage().toString());
        // Nothing is started until the confirm button is pressed, and then only ACTION_DIAL with
        // the number, which opens the dialer without placing the call.
        assertNull(shadowOf(mine).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        Intent dial = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678901", dial.getDataString());
    }

    @Test
    public void webRowsOpenTheirPagesUnderTheirTitles() throws Exception {
        Host.signIn(server, PHONE);
        Activity mine = openMineTab();
        // Each row title maps to the URL its page must load, with the same title in the page's
        // bar; 我的考试 appends the signed-in user's uid.
        String[][] rows = {
                {"职业规划", "http://www.edu-portal.example/wap/index.php?c=article"},
                {"关于我们", "http://www.edu-portal.example/course/index.php?c=wap&a=about"},
                {"隐私协议", "http://www.edu-portal.example/course/index.php?c=wap&a=yx"},
                {"能力测试", "http://www.edu-portal.example/wap/index.php?c=evaluate"},
                {"我的考试", "http://www.edu-portal.example/wap/index.php?c=newcreate&a=zhun_bind1&uid=" + server.user(PHONE).uid}};
        for (String[] row : rows) {
            Host.tap(mine, row[0]);
            Intent intent = shadowOf(mine).getNextStartedActivity();
            assertEquals(row[0], WebViewHtmlActivity.class.getName(), intent.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(WebViewHtmlActivity.class, intent).setup().get();
            assertEquals(row[0], ((TextView) page.findViewById(R.id.tv_app_bar_title)).getText().toString());
            assertEquals(row[1], shadowOf((WebView) page.findViewById(R.id.web_view_html)).getLastLoadedUrl());
        }
    }

    /** Starts the app and taps the 我的 tab; returns the home screen hosting it. */
    private Activity openMineTab() {
        // Each call replaces home with a new home screen; a fragment tagged 2 must exist once the
        // tab is tapped.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.settle();
        Host.tap(home.get(), "我的");
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("2"));
        return home.get();
    }

    /** A small real PNG in the app's cache, as the photo a person picks. */
    private File photo(int width, int height) throws Exception {
        // Filled with one colour and saved as PNG, for which the quality 100 has no effect; the
        // file name is fixed, so a second call overwrites it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        File file = new File(app.getCacheDir(), "camera_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
