/*
 * Process-wide event bus keyed by name. Subscribers register for a key and receive every list
 * posted under it; delivery always happens on the main thread, because subscribers touch views.
 * Registering the same subscriber twice for a key keeps a single entry.
 */
package com.example.zhixueproject.custom;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bus {
    private static volatile Bus instance;

    private final Map<String, List<ISubscriberArrayList>> arrayListSubscribers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Bus() {
    }

    public static Bus getInstance() {
        if (instance == null) {
            synchronized (Bus.class) {
                if (instance == null) {
                    instance = new Bus();
                }
            }
        }
        return instance;
    }

    public synchronized void registerArrayList(String key, ISubscriberArrayList subscriber) {
        if (subscriber == null) {
            return;
        }
        List<ISubscriberArrayList> list = arrayListSubscribers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            arrayListSubscribers.put(key, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized void unregisterArrayList(String key, ISubscriberArrayList subscriber) {
        List<ISubscriberArrayList> list = arrayListSubscribers.get(key);
        if (list == null) {
            return;
        }
        list.remove(subscriber);
        if (list.isEmpty()) {
            arrayListSubscribers.remove(key);
        }
    }

    /**
     * 向 key 的所有订阅者发送列表，在主线程回调
     */
    public void postArrayList(String key, final ArrayList<String> data) {
        final List<ISubscriberArrayList> targets;
        synchronized (this) {
            List<ISubscriberArrayList> list = arrayListSubscribers.get(key);
            if (list == null) {
                return;
            }
            // A copy, so a subscriber may unregister while the posts run.
            targets = new ArrayList<>(list);
        }
        for (final ISubscriberArrayList subscriber : targets) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onSubscribeArrayList(data);
                }
            });
        }
    }

    public interface ISubscriberArrayList {
        void onSubscribeArrayList(ArrayList<String> list);
    }
}
