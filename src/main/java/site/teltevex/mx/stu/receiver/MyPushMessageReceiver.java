/*
 * Receives RongCloud push callbacks. When a notification arrives it is only logged, and returning
 * false leaves the push library to handle it as usual. When a user taps a SYSTEM-conversation
 * notification, the app opens at SplashActivity.
 */
package site.teltevex.mx.stu.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import site.teltevex.mx.stu.activity.SplashActivity;

public class MyPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MyPushMessageReceiver";

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.i(TAG, "onNotificationMessageArrived: pushType= " + pushType + ",conversationType= " + pushNotificationMessage.getConversationType());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.i(TAG, "onNotificationMessageClicked: pushType= " + pushType + ",conversationType= " + pushNotificationMessage.getConversationType());
        if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
            Intent in = new Intent(context, SplashActivity.class);
            // The context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to start
            // an activity from such a context; without the flag the call throws.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
            // Returning true reports that the click was handled here. Taps on any other
            // conversation type return false and get the library's default handling.
            return true;
        }
        return false;
    }
}
