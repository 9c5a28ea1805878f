package io.rong.push.notification;

import io.rong.push.RongPushClient;

/**
 * Stand-in for the vendor push SDK's notification: the conversation type it belongs to.
 */
public class PushNotificationMessage {
    private final RongPushClient.ConversationType conversationType;

    public PushNotificationMessage(RongPushClient.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }
}
