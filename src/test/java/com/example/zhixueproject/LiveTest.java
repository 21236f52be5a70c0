/*
 * Robolectric tests drive the live-lesson screens against a backend started for each test and an
 * in-process IM hub, reading results from views, toasts, started intents, private player fields
 * and the payloads another IM member receives. Most tests sign in the viewer, open the live list,
 * tap a row and build the room its intent names through room() and open(). open() keeps the latest
 * controller in opened so the test can pause, resume or destroy it later. otherMember() signs a
 * second account into IM, joins it to a group and collects what each batch delivers, which is how
 * tests see what a room sent. Because the hub is reached through getInstance across tests, tests
 * that count listeners or deliveries first clear the listeners earlier tests left.
 */
package com.example.zhixueproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhixueproject.custom.SPUtil;
import com.example.zhixueproject.live.LiveDetailBean;
import com.example.zhixueproject.live.LiveInterfaceActivity;
import com.example.zhixueproject.live.LiveParticularsListActivity;
import com.example.zhixueproject.live.LivePlayBackActivity;
import com.example.zhixueproject.mine.TCCameraAnchorActivity;
import com.example.zhixueproject.mine.TCCameraVerticalActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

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
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import cn.jzvd.JZVideoPlayerStandard;
import okhttp3.Response;

/** Live lessons: lists, rooms, replays, chat, buying in a room, broadcasting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveTest {
    /**
     * Phone of the signed-in viewer; rooms show it masked as 139****1111, first three and last
     * four digits kept, in chat lines such as 139****1111：进入直播间.
     */
    private static final String VIEWER = "13900001111";
    private BackendServer server;
    /**
     * Controller of the screen last built by open(); each call replaces it, so a test that needs
     * an earlier room must copy it first, as the whole-batches test does with live.
     */
    private ActivityController<? extends Activity> opened;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test means orders and subscriptions made in one test never reach the
        // next; tearDown stops it.
        server = BackendServer.start().pointAppHere();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void liveListsOpenTheRoomTheRowNames() throws Exception {
        Host.signIn(server, VIEWER);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.settle();
        RecyclerView sections = home.findViewById(R.id.rv_home_view);
        // The home section list is scrolled to row 4 so the live section's entry is laid out
        // before it is looked up and clicked.
        sections.scrollToPosition(4);
        Host.settle();
        home.findViewById(R.id.tv_home_live).performClick();
        Activity list = open(shadowOf(home).getNextStartedActivity());
        List<String> lives = Host.texts(list.getWindow().getDecorView());
        // The live tab lists only lessons that are live; the replay title shows only after the
        // 直播回放 tab is chosen, and that tab in turn drops the live lesson.
        assertTrue(lives.contains("Java 直播答疑：集合框架"));
        assertFalse(lives.contains("Python 入门公开课（回放）"));

        // Each kind of row opens its own screen with the lesson id as groupId: the vertical live
        // opens TCCameraVerticalActivity with 302, the plain live LiveInterfaceActivity with 301,
        // and a replay LivePlayBackActivity with 304.
        Host.tap(list, "职场沟通竖屏直播");
        assertRoom(shadowOf(list).getNextStartedActivity(), TCCameraVerticalActivity.class, "302");
        Host.tap(list, "Java 直播答疑：集合框架");
        assertRoom(shadowOf(list).getNextStartedActivity(), LiveInterfaceActivity.class, "301");
        Host.tap(list, "直播回放");
        assertFalse(Host.texts(list.getWindow().getDecorView()).contains("Java 直播答疑：集合框架"));
        Host.tap(list, "会计实务考点直播（回放）");
        assertRoom(shadowOf(list).getNextStartedActivity(), LivePlayBackActivity.class, "304");

        // The home page's own row for a replay opens the same replay screen, here with id 303,
        // without passing through the list.
        Host.tap(home, "Python 公开课");
        assertRoom(shadowOf(home).getNextStartedActivity(), LivePlayBackActivity.class, "303");
    }

    @Test
    public void liveRoomShowsTheLessonPlaysTheStreamAndEntersTheChat() throws Exception {
        // The other member joins zb301 before the room opens, so the entry announcement the room
        // sends lands in heard.
        List<JSONObject> heard = otherMember("13700002222", "zb301");
        Activity room = room(false, "Java 直播答疑：集合框架");
        TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        // The plain room plays the stream URL ending in the chat group name with no suffix; the
        // vertical room in a later test plays the .flv form.
        assertEquals("http://play.media.example/live/zb301", player.getPlayUrl());
        assertTrue(player.isPlaying());
        // The room announces entry with a cmd 2 payload and also shows the entry in its own chat
        // under the viewer's masked phone.
        assertEquals(2, heard.get(heard.size() - 1).getIntValue("cmd"));
        assertTrue(Host.texts(room.getWindow().getDecorView()).contains("139****1111：进入直播间"));

        // The 直播介绍 tab shows teacher, listener count, related courses and bundle from the lesson
        // detail; the PPT tab lists the courseware file by name.
        Host.tap(room, "直播介绍");
        List<String> texts = Host.texts(room.getWindow().getDecorView());
        assertTrue(texts.contains("讲师：王明"));
        assertTrue(texts.contains("128人听课"));
        assertTrue(texts.contains("Java 核心基础"));
        assertTrue(texts.contains("Python 编程入门"));
        assertTrue(texts.contains("程序员进阶套餐"));
        Host.tap(room, "PPT课件");
        assertTrue(Host.texts(room.getWindow().getDecorView()).contains("集合框架.pdf"));
        Host.tap(room, "聊天互动");
        // Coming back to the room must neither announce entry again nor add a second chat
        // listener; the helper checks both.
        returnAndHearOnce(heard, "zb301");
        // After the pause and resume the helper drives, the test expects the player stopped.
        assertFalse(player.isPlaying());
    }

    @Test
    public void replayPlaysTheRecordingAndBooksTheReminder() throws Exception {
        // The replay screen joins the chat of zb303 too and must announce itself only once across
        // a pause and resume.
        List<JSONObject> heard = otherMember("13700002222", "zb303");
        Activity room = room(true, "Python 入门公开课（回放）");
        returnAndHearOnce(heard, "zb303");
        JZVideoPlayerStandard video = room.findViewById(R.id.anchor_video_view);
        // The recording is the .mp4 named after the group, loaded into the video view.
        assertEquals("http://www.media.example/video/zb303.mp4", video.getCurrentUrl());

        // Booking the reminder toasts and turns the button text to 订阅成功; the lesson detail,
        // queried with the viewer's stored token, then reports subscribe as 2.
        Host.tap(room, "预约提醒");
        assertEquals("预约成功，开播前将短信提醒您", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(room.getWindow().getDecorView()).contains("订阅成功"));
        try (Response detail = Host.post(server, "/v1/zb/detail", storedToken(), "id", "303")) {
            assertEquals(2, JSON.parseObject(detail.body().string()).getJSONObject("data").getIntValue("subscribe"));
        }
    }

    @Test
    public void chatSendsShowsAndReceivesMessages() throws Exception {
        List<JSONObject> heard = otherMember("13700002222", "zb301");
        Activity room = room(false, "Java 直播答疑：集合框架");

        // An empty input is refused with a toast.
        Host.tap(room, "发送");
        assertEquals("请正确填写消息", ShadowToast.getTextOfLatestToast());
        ((EditText) room.findViewById(R.id.et_message)).setText("老师好");
        Host.tap(room, "发送");
        // The sent payload carries the text, the viewer's unmasked phone as strName and cmd 1,
        // which marks a chat line; the room also shows it locally under the masked phone.
        JSONObject sent = heard.get(heard.size() - 1);
        assertEquals("老师好", sent.getString("msg"));
        assertEquals(VIEWER, sent.getString("strName"));
        assertEquals(1, sent.getIntValue("cmd"));
        assertTrue(Host.texts(room.getWindow().getDecorView()).contains("139****1111：老师好"));

        // A cmd 1 line delivered to zb301 from another member appears under that member's masked
        // phone, 137****2222.
        TIMManager.getInstance().deliverAs("13700002222", "zb301", message("13700002222", "大家好", 1));
        Host.settle();
        assertTrue(Host.texts(room.getWindow().getDecorView()).contains("137****2222：大家好"));

        // A cmd 2 with empty text from 13800000002 in the vertical room's own group zb302 finishes
        // that room with the 直播已结束 toast.
        Activity vertical = room(false, "职场沟通竖屏直播");
        TIMManager.getInstance().deliverAs("13800000002", "zb302", message("13800000002", "", 2));
        Host.settle();
        assertTrue(vertical.isFinishing());
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomListsShowBoughtItemsAndSendBuyersToWeChat() throws Exception {
        // Course 43 is ordered and its order marked paid directly on the backend, so row 0 of the
        // room's course list reads as bought while row 1 still reads 去购买.
        String token = Host.signIn(server, VIEWER);
        Host.post(server, "/v1/pay/course_pay", token, "id", "43").close();
        server.orders().get(0).paid = true;
        Activity room = room(false, "Java 直播答疑：集合框架");
        Host.tap(room, "直播介绍");
        RecyclerView courses = room.findViewById(R.id.rv_interface_live);
        assertEquals("已购买", stateOf(courses, 0));
        assertEquals("去购买", stateOf(courses, 1));
        ((RecyclerView) room.findViewById(R.id.rv_interface_sale)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_selected_group_state).performClick();
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.orders().size());
    }

    @Test
    public void verticalRoomShowsTheTeacherPlaysFlvAndListsCourses() throws Exception {
        List<JSONObject> heard = otherMember("13700002222", "zb302");
        Activity room = room(false, "职场沟通竖屏直播");
        TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        // The vertical room plays the .flv URL for zb302 and, like the plain room, announces entry
        // with the text 进入直播间.
        assertEquals("http://play.media.example/live/zb302.flv", player.getPlayUrl());
        assertEquals("进入直播间", heard.get(heard.size() - 1).getString("msg"));
        List<String> texts = Host.texts(room.getWindow().getDecorView());
        assertTrue(texts.contains("李华"));
        assertTrue(texts.contains("86人在线观看"));
        assertTrue(texts.contains("139****1111：进入直播间"));

        // The course button opens the panel listing this lesson's courses and bundles.
        room.findViewById(R.id.btn_course).performClick();
        Host.settle();
        texts = Host.texts(room.getWindow().getDecorView());
        assertTrue(texts.contains("职场沟通精品课"));
        assertTrue(texts.contains("办公技能全能套餐"));
    }

    @Test
    public void teacherBroadcastsFromTheMineTab() throws Exception {
        // Listeners left by earlier tests' rooms would also receive this test's deliveries, so
        // they are cleared first.
        forgetEarlierChatScreens();
        List<JSONObject> heard = otherMember("13700002222", "zb301");
        Host.signIn(server, VIEWER);
        // Signed in as the viewer the Mine tab has no 去直播 entry; signed in as 13800000001 it has
        // one, which starts the anchor screen for chat group zb301.
        assertNull(Host.find(mineTab().getWindow().getDecorView(), "去直播"));
        Host.signIn(server, "13800000001");
        Activity home = mineTab();
        Host.tap(home, "去直播");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TCCameraAnchorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("zb301", intent.getStringExtra("chatGroup"));
        // The anchor screen is built from the exact intent, and the pusher must push to exactly
        // its pushUrl extra, the live path for zb301 followed by a query string.
        ActivityController<TCCameraAnchorActivity> controller =
                Robolectric.buildActivity(TCCameraAnchorActivity.class, intent).setup();
        Host.settle();
        Activity anchor = controller.get();
        assertEquals("开启直播成功", ShadowToast.getTextOfLatestToast());
        assertEquals("进入直播间", heard.get(heard.size() - 1).getString("msg"));
        TXLivePusher pusher = ReflectionHelpers.getField(anchor, "mLivePusher");
        assertTrue(pusher.isPushing());
        assertEquals(intent.getStringExtra("pushUrl"), pusher.getPushUrl());
        assertTrue(pusher.getPushUrl().startsWith("rtmp://push.media.example/live/zb301?"));

        anchor.findViewById(R.id.switch_cam).performClick();
        Host.settle();
        // After the switch button, the push config no longer uses the front camera.
        assertFalse(((TXLivePushConfig) ReflectionHelpers.getField(anchor, "mLivePushConfig")).isFrontCamera());
        TIMManager.getInstance().deliverAs("13700002222", "zb301", message("13700002222", "老师好", 1));
        Host.settle();
        assertTrue(Host.texts(anchor.getWindow().getDecorView()).contains("137****2222：老师好"));
        // One batch mixes a payload without cmd and a non-JSON payload with two chat lines; both
        // lines must still show, so unreadable messages are passed over without ending the batch.
        TIMManager.getInstance().deliverAs("13700002222", "zb301", custom("{\"msg\":\"无命令\"}"), custom("不是 JSON"),
                message("13700002222", "一", 1), message("13700002222", "二", 1));
        Host.settle();
        assertTrue(Host.texts(anchor.getWindow().getDecorView()).containsAll(List.of("137****2222：一", "137****2222：二")));

        // Destroying the anchor screen must send a cmd 2 payload to the group, stop pushing and
        // stop adding lines to its chat.
        controller.pause().stop().destroy();
        Host.settle();
        assertEquals(2, heard.get(heard.size() - 1).getIntValue("cmd"));
        assertFalse(pusher.isPushing());
        assertHeardNoMore(anchor, "zb301");
    }

    /** The vertical room reads whole batches of its own group only, and lets go of chat and stream when left. */
    @Test
    public void verticalRoomHearsItsOwnGroupAndLetsGoWhenLeft() throws Exception {
        forgetEarlierChatScreens();
        otherMember(VIEWER, "zb301"); // the viewer is in the Java room's group as well
        Activity room = room(false, "职场沟通竖屏直播");
        // A cmd 2 sent to the other group zb301 must leave the vertical room open: only messages
        // of its own group zb302 are acted on.
        TIMManager.getInstance().deliverAs("13700002222", "zb301", message("13700002222", "", 2));
        TIMManager.getInstance().deliverAs("13700002222", "zb302", custom("{\"msg\":\"无命令\"}"), custom("不是 JSON"),
                message("13700002222", "一", 1), message("13700002222", "二", 1));
        Host.settle();
        assertFalse(room.isFinishing());
        assertTrue(Host.texts(room.getWindow().getDecorView()).containsAll(List.of("137****2222：一", "137****2222：二")));

        TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        // The room's own controller, kept in opened, is destroyed; afterwards the player is
        // stopped and new lines to zb302 no longer reach its chat list.
        opened.pause().stop().destroy();
        Host.settle();
        assertFalse(player.isPlaying());
        assertHeardNoMore(room, "zb302");
    }

    /** A room row bound again, now for a bought course or bundle, starts no payment when tapped. */
    @Test
    public void roomRowsBoundAgainAsBoughtStartNoPayment() throws Exception {
        Activity room = room(false, "职场沟通竖屏直播");
        room.findViewById(R.id.btn_course).performClick();
        Host.settle();
        RecyclerView courses = room.findViewById(R.id.rv_course_order_all);
        RecyclerView sales = room.findViewById(R.id.rv_interface_sale);
        assertEquals("去购买", stateOf(courses, 0));
        assertEquals("去购买", stateOf(sales, 0));
        ((List<LiveDetailBean.DataBean.CourseBean>) ReflectionHelpers.getField(courses.getAdapter(), "msgBeans")).get(0).setCourse_order(1);
        ((List<LiveDetailBean.DataBean.SaleBean>) ReflectionHelpers.getField(sales.getAdapter(), "msgBeans")).get(0).setSale_order(1);
        // Clearing toasts first makes the final null check mean that neither tap raised any toast.
        ShadowToast.reset();
        for (RecyclerView list : new RecyclerView[]{courses, sales}) {
            list.getAdapter().notifyDataSetChanged();
            Host.settle();
            assertEquals("已购买", stateOf(list, 0));
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_selected_group_state).performClick();
        }
        Host.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomsShowWholeBatchesOfTheirOwnGroupAndLetGoWhenClosed() throws Exception {
        forgetEarlierChatScreens();
        room(false, "Java 直播答疑：集合框架");
        // The live room's controller is copied before the replay room replaces opened.
        ActivityController<? extends Activity> live = opened;
        room(true, "Python 入门公开课（回放）");
        // noCmd holds JSON without cmd; textFirst puts an empty text element before a valid custom
        // element, so a room must look past element 0 to find 三.
        TIMCustomElem bare = new TIMCustomElem();
        bare.setData("{\"msg\":\"无\"}".getBytes(StandardCharsets.UTF_8));
        TIMMessage noCmd = new TIMMessage();
        noCmd.addElement(bare);
        TIMMessage textFirst = new TIMMessage();
        textFirst.addElement(new TIMTextElem());
        textFirst.addElement(message("13700002222", "三", 1).getElement(0));
        TIMManager im = TIMManager.getInstance();
        // deliverAs returns a count, kept to compare after both rooms close; each batch mixes
        // valid lines with a cmd-less payload, a non-JSON payload and an empty one.
        int listeners = im.deliverAs("13700002222", "zb301", message("13700002222", "一", 1), noCmd, custom("不是 JSON"), custom(""),
                message("13700002222", "二", 1));
        im.deliverAs("13700002222", "zb303", textFirst, noCmd, custom("不是 JSON"), custom(""), message("13700002222", "四", 1));
        Host.settle();
        List<String> inLive = Host.texts(live.get().getWindow().getDecorView());
        List<String> inReplay = Host.texts(opened.get().getWindow().getDecorView());
        // Each room shows both valid lines of its own group's batch and nothing from the other
        // group's batch.
        assertTrue(inLive.containsAll(Arrays.asList("137****2222：一", "137****2222：二")));
        assertFalse(inLive.contains("137****2222：四"));
        assertTrue(inReplay.containsAll(Arrays.asList("137****2222：三", "137****2222：四")));
        assertFalse(inReplay.contains("137****2222：一"));

        live.pause().stop().destroy();
        opened.pause().stop().destroy();
        // Destroying both rooms lowers the count deliverAs returns by exactly two.
        assertEquals(listeners - 2, im.deliverAs("13700002222", "zb301", message("13700002222", "五", 1)));
    }

    @Test
    public void roomsWhoseDetailFailedKeepTheirTabsAndTheTypedLine() throws Exception {
        Host.signIn(server, VIEWER);
        for (Class<?> screen : new Class<?>[]{LiveInterfaceActivity.class, LivePlayBackActivity.class}) {
            // Each room is opened straight on group 999 instead of through the list; the typed 老师好
            // must stay in the input after send, and the PPT tab tap must complete without
            // throwing.
            Activity room = open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("groupId", "999"));
            EditText input = room.findViewById(R.id.et_message);
            input.setText("老师好");
            Host.tap(room, "发送");
            Host.settle();
            assertEquals("老师好", input.getText().toString());
            Host.tap(room, "PPT课件");
        }
    }

    /** Back in the room (from the share sheet or the buy screen): entered once, another member's line shows once. */
    private void returnAndHearOnce(List<JSONObject> heard, String group) {
        // Pausing then resuming stands for leaving to another screen, such as a share sheet or buy
        // screen, and coming back.
        opened.pause().resume();
        Host.settle();
        // Exactly one cmd 2 across all heard payloads: the resume sent no second entry.
        assertEquals(1, heard.stream().filter(m -> m.getIntValue("cmd") == 2).count());
        TIMManager.getInstance().deliverAs("13700002222", group, message("13700002222", "又来了", 1));
        Host.settle();
        // One copy of the line means one chat listener; had the resume added another, the line
        // would show twice.
        assertEquals(1, Collections.frequency(Host.texts(opened.get().getWindow().getDecorView()), "137****2222：又来了"));
    }

    /** After the screen is destroyed, a line sent to its group no longer reaches its chat. */
    private static void assertHeardNoMore(Activity destroyed, String group) {
        // mArrayListChatEntity is the screen's chat list read by reflection; the same list object
        // is measured before and after, so any line added after destroy would raise its size.
        List<?> lines = ReflectionHelpers.getField(destroyed, "mArrayListChatEntity");
        int shown = lines.size();
        TIMManager.getInstance().deliverAs("13700002222", group, message("13700002222", "还在吗", 1));
        Host.settle();
        assertEquals(shown, lines.size());
    }

    /** Drops the chat listeners that screens of earlier tests left with the IM hub: only this test's screens hear its lines. */
    private static void forgetEarlierChatScreens() {
        // The listeners field of the IM singleton is emptied in place, so later getInstance calls
        // see the cleared list.
        ReflectionHelpers.<List<?>>getField(TIMManager.getInstance(), "listeners").clear();
    }

    private static Activity mineTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.settle();
        // Tab index 2 is switched through the static hook rather than a tap; MineTest finds the
        // Mine fragment under tag 2 as well.
        HomeActivity.GlobalParams.sChangeFragment.change(2);
        Host.settle();
        return home;
    }

    /** Opens the live list as the home tab does, taps the row and builds the room it opens. */
    private Activity room(boolean replays, String title) throws Exception {
        // Signs in only when the stored phone differs: after otherMember signs in 13700002222 the
        // viewer is signed in again, while the vertical-room test, whose otherMember call already
        // signed in the viewer, keeps that session.
        if (!VIEWER.equals(SPUtil.getData(RuntimeEnvironment.getApplication(), "phone", ""))) {
            Host.signIn(server, VIEWER);
        }
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), LiveParticularsListActivity.class));
        // Replay titles are not on the live tab, so replays selects 直播回放 before the row is tapped.
        if (replays) {
            Host.tap(list, "直播回放");
        }
        Host.tap(list, title);
        return open(shadowOf(list).getNextStartedActivity());
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // The activity class is read from the intent's component, so one helper builds whichever
        // screen a tap started; setup runs it through create, start and resume before settling.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        opened = Robolectric.buildActivity(screen, intent).setup();
        Host.settle();
        return opened.get();
    }

    private static void assertRoom(Intent intent, Class<?> screen, String id) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Rooms receive the lesson id, such as 301, under the groupId extra, while the chat group
        // is named like zb301.
        assertEquals(id, intent.getStringExtra("groupId"));
    }

    private static String stateOf(RecyclerView list, int row) {
        // Reads the buy-state text of a bound row; findViewHolderForAdapterPosition returns null
        // for a row not laid out, so only laid-out rows can be checked.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.tv_selected_group_state)).getText().toString();
    }

    private static String storedToken() {
        // The token saved at sign-in, or an empty string if none is stored.
        return (String) SPUtil.getData(RuntimeEnvironment.getApplication(), "token", "");
    }

    /** Another member signed in to IM and in the group; returns the payloads it receives. */
    private List<JSONObject> otherMember(String phone, String group) throws Exception {
        String token = Host.signIn(server, phone);
        String sign;
        // The member's token fetches its IM user sign from the backend, which the IM login below
        // needs.
        try (Response r = Host.post(server, "/v1/zb/get_user_sign", token)) {
            sign = JSON.parseObject(r.body().string()).getJSONObject("data").getString("sign");
        }
        // Login or join errors throw an AssertionError instead of leaving the member silently
        // outside the group.
        TIMCallBack mustSucceed = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        };
        List<JSONObject> heard = new ArrayList<>();
        TIMManager.getInstance().login(phone, sign, mustSucceed);
        TIMGroupManager.getInstance().applyJoinGroup(group, "聊天", mustSucceed);
        // Each received batch adds one entry, the first element of its first message read as a
        // custom element and parsed as JSON, so heard.get(size - 1) is the latest batch's payload.
        TIMManager.getInstance().addMessageListener(msgs -> {
            TIMCustomElem elem = (TIMCustomElem) msgs.get(0).getElement(0);
            heard.add(JSON.parseObject(new String(elem.getData(), StandardCharsets.UTF_8)));
            return false;
        });
        Host.settle();
        return heard;
    }

    /** A custom message holding other data than the app's {msg, strName, cmd}. */
    private static TIMMessage custom(String data) {
        // Starts from an app message so element 0 is a custom one, then replaces its bytes with
        // the given data, which may be empty, non-JSON or JSON without cmd.
        TIMMessage msg = message("", "", 0);
        ((TIMCustomElem) msg.getElement(0)).setData(data.getBytes(StandardCharsets.UTF_8));
        return msg;
    }

    /** A room message as the app builds it: one custom element holding {msg, strName, cmd}. */
    private static TIMMessage message(String phone, String text, int cmd) {
        TIMCustomElem elem = new TIMCustomElem();
        // For example, message("13700002222", "大家好", 1) holds
        // {"msg":"大家好","strName":"13700002222","cmd":1}; the text is inserted without escaping, so
        // test text must not contain quotes.
        elem.setData(("{\"msg\":\"" + text + "\",\"strName\":\"" + phone + "\",\"cmd\":" + cmd + "}")
                .getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }
}
