package com.example.zhixueproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveTest {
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
    public void explore() throws Exception {
        Host.signIn(server, "13900001111");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.settle();
        System.out.println("HOME " + Host.texts(home.getWindow().getDecorView()));
        androidx.recyclerview.widget.RecyclerView rv = home.findViewById(R.id.rv_home_view);
        rv.scrollToPosition(4);
        Host.settle();
        System.out.println("HOME2 " + Host.texts(home.getWindow().getDecorView()));
        home.findViewById(R.id.tv_home_live).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity list = Robolectric.buildActivity(com.example.zhixueproject.live.LiveParticularsListActivity.class, next).setup().get();
        Host.settle();
        System.out.println("LIST " + Host.texts(list.getWindow().getDecorView()));
    }
}
