package io.rong.push;

/**
 * Stand-in for the vendor push SDK's client: only the conversation types a push names.
 */
public class RongPushClient {

    public enum ConversationType {
        PRIVATE, SYSTEM
    }
}
