package com.example.zhixueproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest {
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
    public void explore() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Host.settle();
        RecyclerView rv = home.findViewById(R.id.rv_home_view);
        for (int i = 0; i < 1; i++) {
            System.out.println("---- " + i + " " + Host.texts(rv));
            rv.scrollBy(0, 400);
            Host.settle();
        }
        android.widget.PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup " + pw + " showing=" + pw.isShowing() + " attached=" + pw.getContentView().isAttachedToWindow()
            + " shown=" + pw.getContentView().isShown() + " token=" + pw.getContentView().getWindowToken() + " texts=" + Host.texts(pw.getContentView()));
        Host.find(pw.getContentView(), "同意").performClick();
        System.out.println("after showing=" + pw.isShowing() + " sp=" + com.example.zhixueproject.custom.SPUtil.getData(app, com.example.zhixueproject.custom.ParamConstant.Statement, ""));
    }
}
