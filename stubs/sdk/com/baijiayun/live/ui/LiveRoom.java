package com.baijiayun.live.ui;

import android.content.Context;

/**
 * STAND-IN for the live-room SDK (not on any registry): a plain replacement written from its only
 * caller, BaiJiaManager. It checks that init ran and records the code and name of the room
 * entered last; it shows no room.
 */
public class LiveRoom {
    public interface ErrorListener {
        void onError(String msg);
    }

    private static Context appContext;
    private static String enteredCode;
    private static String enteredName;

    public static void init(Context context) {
        appContext = context;
    }

    public static void enter(Context context, String code, String name, ErrorListener listener) {
        if (appContext == null) {
            listener.onError("直播SDK未初始化");
            return;
        }
        enteredCode = code;
        enteredName = name;
    }

    public static String getEnteredCode() {
        return enteredCode;
    }

    public static String getEnteredName() {
        return enteredName;
    }
}
