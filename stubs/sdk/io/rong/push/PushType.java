package io.rong.push;

/**
 * Stand-in for the vendor push SDK's channel type: the stand-in has one channel.
 */
public enum PushType {
    RONG
}
