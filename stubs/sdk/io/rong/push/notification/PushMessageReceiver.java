package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;

/**
 * Stand-in for the vendor push SDK's receiver. The push stand-in delivers a notification as a
 * broadcast with action ACTION_ARRIVED or ACTION_CLICKED and the extra EXTRA_CONVERSATION_TYPE
 * (a RongPushClient.ConversationType name); onReceive hands it to the matching callback with
 * the stand-in's one channel, PushType.RONG.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String EXTRA_CONVERSATION_TYPE = "conversationType";

    @Override
    public void onReceive(Context context, Intent intent) {
        String conversationType = intent.getStringExtra(EXTRA_CONVERSATION_TYPE);
        if (conversationType == null) return;
        PushNotificationMessage message = new PushNotificationMessage(RongPushClient.ConversationType.valueOf(conversationType));
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, PushType.RONG, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
